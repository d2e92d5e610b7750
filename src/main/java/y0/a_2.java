/*
 * Computes an update download's progress fraction for a progress bar, from a Downloading state
 * captured at construction.
 */
package y0;

import app.update.Downloading;

import kotlin.jvm.functions.Function0;

/**
 * R8-merged lambda (the app's own code): kind 21 gives an update download's progress, bytes read over the
 * release size clamped to 0..1 (0 while the size is unknown), for SettingsScreenKt.UpdateStatus's bar.
 */
public final class a_2 implements Function0 {
    private final int kind;
    private final Object state;

    public a_2(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        Downloading downloading = (Downloading) state;
        long sizeBytes = downloading.release.sizeBytes;
        // 3,000,000 of 12,000,000 bytes gives 0.25; reads past the size give 1, and a size of 0 or
        // less gives 0.
        return sizeBytes > 0L ? Math.max(0.0F, Math.min(1.0F, (float) downloading.bytesRead / sizeBytes)) : 0.0F;
    }
}
