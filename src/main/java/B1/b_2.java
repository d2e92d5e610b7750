/*
 * Static accessors for Material icons and the sp unit, plus one call that forwards to the detail
 * screen's icon button. Each icon method reads its vector from the Icons group singleton. No state
 * is kept, and the methods can be called in any order.
 */
package B1;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteForeverKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Static members R8 gathered here from the material icons; each forwards to the function it
 * stands for.
 */
public final class b_2 {
    private b_2() {
    }

    /** Icons.Filled.DeleteForever. */
    public static ImageVector O() {
        return DeleteForeverKt.getDeleteForever(Icons.Filled.INSTANCE);
    }

    /** TextUnitKt.getSp(int): the packed TextUnit. */
    public static long d0(int value) {
        // The result is the TextUnit in its packed long form, so 14 gives the same value as 14.sp.
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }

    /** Icons.AutoMirrored.Filled.ArrowBack. */
    public static ImageVector G() {
        return androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
    }

    /** Icons.Filled.PlayArrow. */
    public static ImageVector a0() {
        return androidx.compose.material.icons.filled.PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
    }

    /** Icons.Filled.Add. */
    public static ImageVector J() {
        return androidx.compose.material.icons.filled.AddKt.getAdd(Icons.Filled.INSTANCE);
    }

    /** Icons.Filled.Download. */
    public static ImageVector M() {
        return androidx.compose.material.icons.filled.DownloadKt.getDownload(Icons.Filled.INSTANCE);
    }

    /** Icons.Filled.Delete. */
    public static ImageVector K() {
        return androidx.compose.material.icons.filled.DeleteKt.getDelete(Icons.Filled.INSTANCE);
    }

    /** The detail screen's icon button (app.detail.DetailIconButton); the last three arguments are unused there. */
    public static void l(ImageVector icon, String label, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean flag, Object extra, float size, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // changed & 0x1fff keeps the lowest 13 bits of the change mask, and defaults & 8 keeps
        // only bit 3, the flag for the fourth parameter, modifier. Bits set for the other
        // arguments therefore never reach DetailIconButton; for example, defaults 0b1010 becomes
        // 8.
        app.detail.DetailRowsKt.DetailIconButton(icon, label, onClick, modifier, composer, changed & 0x1fff, defaults & 8);
    }
}
