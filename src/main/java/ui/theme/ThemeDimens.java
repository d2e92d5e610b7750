package ui.theme;

import styling.ColorProvider;
import styling.ColorUtils;

/**
 * Constants built once at class load; the float sizes carry no unit in this file.
 */
public abstract class ThemeDimens {

   public static final float SIZE_48 = 48.0F;

   public static final float SIZE_28 = 28.0F;

   public static final float SIZE_24 = 24.0F;

   public static final float SIZE_34 = 34.0F;

   public static final float SIZE_16 = 16.0F;

   /**
    * Both providers are made while the class loads, before any caller reads them.
    */
   public static final ColorProvider PROVIDER_10 = ColorUtils.create(10);

   public static final ColorProvider DEFAULT_PROVIDER = ColorUtils.createDefault();

   public static final float SIZE_168 = 168.0F;

   public static final float SIZE_252 = 252.0F;
}
