/*
 * Audio sink wrapper that shifts the reported playback position by the shared AudioSync offset and
 * keeps it from going negative.
 */
package app.player.state;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.ForwardingAudioSink;

import app.common.AudioSync;

import kotlin.ranges.RangesKt;

public final class PositionClampingAudioSink extends ForwardingAudioSink {
    @Override
    public final long getCurrentPositionUs(boolean sourceEnded) {
        long currentPositionUs = super.getCurrentPositionUs(sourceEnded);
        // The sink's no-position value is passed through unchanged, so the offset cannot turn it
        // into a real-looking position.
        if (currentPositionUs == Long.MIN_VALUE) {
            return currentPositionUs;
        }
        // For example, 100 µs with an offset of -300 µs reports 0.
        return RangesKt.coerceAtLeast(currentPositionUs + AudioSync.offsetUs, 0L);
    }

    public PositionClampingAudioSink(AudioSink audioSink) {
        super(audioSink);
    }
}
