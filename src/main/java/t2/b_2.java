package t2;

import ui.theme.ThemeDimens;

/** The Flix screens' spacing tokens (dp). */
public abstract class b_2 {
    /** Space between the screen edge and the content. */
    public static final float a = ThemeDimens.SIZE_48;
}
