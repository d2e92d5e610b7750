/*
 * Supplies the player's renderers with an audio sink built from fixed default audio capabilities.
 * The caller's float-output and playback-parameter flags are passed straight to that sink. When
 * the flag given at construction is set, the sink is wrapped so that every reported position goes
 * through the offset and clamping in PositionClampingAudioSink.
 */
package app.player.state;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import kotlin.jvm.internal.Intrinsics;

public final class AudioSinkRenderersFactory extends DefaultRenderersFactory {
    public final boolean wrapAudioSink;

    public AudioSinkRenderersFactory(Context context, boolean wrapAudioSink) {
        super(context);
        this.wrapAudioSink = wrapAudioSink;
    }

    @Override
    public final AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Capabilities come from the library default, not from the context, so every device builds
        // the same sink setup here.
        AudioSink defaultAudioSink = new DefaultAudioSink.Builder().setAudioCapabilities(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES).setEnableFloatOutput(enableFloatOutput).setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams).build();
        Intrinsics.checkNotNullExpressionValue(defaultAudioSink, "build(...)");
        // The choice is fixed per factory instance, so changing it needs a new factory.
        return wrapAudioSink ? new PositionClampingAudioSink(defaultAudioSink) : defaultAudioSink;
    }
}
