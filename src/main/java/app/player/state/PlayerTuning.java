/*
 * Sizing rules for players that may run several at once as tiles. applyQualityLimit caps video
 * size by tile count, and for a single tile by the display. It also caps frame rate at 60.
 * createLoadControl splits a 20 MiB byte budget and a 20 s buffer budget across the tiles, with
 * floors so that no tile starves. The same tile count should be passed to both methods for one
 * layout.
 */
package app.player.state;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;


public abstract class PlayerTuning {
    // The more tiles play at once, the lower the video size cap.
    public static void applyQualityLimit(ExoPlayer exoPlayer, Context context, int tileCount) {
        Pair epgState;
        Intrinsics.checkNotNullParameter(context, "context");
        // Four or more tiles get 960x540 and two or three get 1280x720; zero or one tile uses the
        // display mode.
        if (tileCount >= 4) {
            epgState = new Pair(960, 540);
        } else if (tileCount >= 2) {
            epgState = new Pair(1280, 720);
        } else {
            Point currentDisplayModeSize = Util.getCurrentDisplayModeSize(context);
            Intrinsics.checkNotNullExpressionValue(currentDisplayModeSize, "getCurrentDisplayModeSize(...)");
            // For example, a 3840x2160 display has a longer side over 1920 and gets 3840x2160; a
            // 1920x1080 display gets 1920x1080.
            epgState = Math.max(currentDisplayModeSize.x, currentDisplayModeSize.y) > 1920 ? new Pair(3840, 2160) : new Pair(1920, 1080);
        }
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon().setMaxVideoSize(((Number) epgState.getFirst()).intValue(), ((Number) epgState.getSecond()).intValue()).setMaxVideoFrameRate(60).build());
    }

    // Splits a fixed buffer budget across the tiles that play at once.
    public static DefaultLoadControl createLoadControl(int tileCount) {
        DefaultLoadControl build;
        // A count of zero or less is treated as one tile.
        int max = Math.max(1, tileCount);
        int perTileBytes = 20971520 / max;
        int targetBytes = 3145728;
        // The per-tile byte target never drops below 3 MiB. For example, 4 tiles get 5 MiB, and 8
        // tiles get 2.5 MiB raised to 3 MiB.
        if (perTileBytes >= 3145728) {
            targetBytes = perTileBytes;
        }
        // For example, 1 tile gives a max buffer of 20000 ms and a min of 10000 ms. 4 tiles give
        // 5000 ms for both, and 8 tiles give 2500 ms, raised to 4000 ms for both.
        int maxBufferMs = 20000 / max;
        if (maxBufferMs < 4000) {
            maxBufferMs = 4000;
        }
        int min = Math.min(10000, maxBufferMs);
        if (min < 2000) {
            min = 2000;
        }
        Log.i("StreamLA.Tuning", "LoadControl: tiles=" + max + " target=" + (targetBytes / 1024 / 1024) + "MB buffer=" + min + ".." + maxBufferMs + "ms start=1000ms");
        // Playback starts after 1000 ms is buffered, or 2000 ms after a rebuffer.
        DefaultLoadControl.Builder targetBufferBytes = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true, 65536)).setBufferDurationsMs(min, maxBufferMs, 1000, 2000).setTargetBufferBytes(targetBytes);
        // With time not prioritised, reaching the byte target stops loading even below the min
        // duration.
        targetBufferBytes.setPrioritizeTimeOverSizeThresholds(false);
        // No back buffer is kept, so seeking backwards refetches data.
        targetBufferBytes.setBackBuffer(0, false);
        build = targetBufferBytes.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }
}
