/*
 * Collects fixed sizes and two shapes; the size floats carry no unit here, and contentPadding
 * reuses SIZE_16.
 */
package ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public abstract class ThemeDimens {

   public static final float SIZE_48 = 48.0F;

   public static final float SIZE_28 = 28.0F;

   public static final float SIZE_24 = 24.0F;

   public static final float SIZE_34 = 34.0F;

   public static final float SIZE_16 = 16.0F;

   /**
    * The Int overload of RoundedCornerShape takes a percentage, so the corners scale with the
    * shape's size instead of using a fixed radius.
    */
   public static final RoundedCornerShape PROVIDER_10 = RoundedCornerShapeKt.RoundedCornerShape(10);

   public static final RoundedCornerShape DEFAULT_PROVIDER = RoundedCornerShapeKt.getCircleShape();

   public static final float SIZE_168 = 168.0F;

   public static final float SIZE_252 = 252.0F;

   /** Space between a side panel's edge and its content. */
   public static final float contentPadding = SIZE_16;
}
