package J;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Static fields R8 gathered here for material3's TypographyKt.
 */
public abstract class h2_2 {
    /** TypographyKt.LocalTypography (internal to Kotlin callers). */
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
