/*
 * Stores up to ten integer settings by id, with a bit mask recording which ids were set.
 */
package app.net;

import app.graphics.Intrinsics;

public final class Settings {
    public int setFlags;
    public final int[] values = new int[10];

    /**
     * Uses id 7 only when bit 128 (1 << 7) is set, else 65535.
     */
    public final int getInitialWindowSize() {
        return (this.setFlags & 128) != 0 ? this.values[7] : 65535;
    }

    /**
     * Ids outside 0 to 9 are ignored; for example, id 4 sets mask bit 16.
     */
    public final void setValue(int i, int i2) {
        if (i >= 0) {
            int[] iArr = this.values;
            if (i < iArr.length) {
                this.setFlags |= 1 << i;
                iArr[i] = i2;
                return;
            }
        }
    }

    /**
     * Copies only the ids flagged in other, leaving our unflagged ids untouched.
     */
    public final void merge(Settings settings) {
        Intrinsics.checkNotNullParameter(settings, "other");
        for (int i = 0; i < 10; i++) {
            boolean z = true;
            if (((1 << i) & settings.setFlags) == 0) {
                z = false;
            }
            if (z) {
                setValue(i, settings.values[i]);
            }
        }
    }
}
