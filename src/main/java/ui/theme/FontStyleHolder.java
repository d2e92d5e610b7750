/*
 * Holds Compose's 400, 500, 600 and 700 font weights as static final fields, so Java code reads
 * them without the Companion.
 */
package ui.theme;

import androidx.compose.ui.text.font.FontWeight;

/**
 * FontWeight.Companion's weights as static members.
 */
public abstract class FontStyleHolder {
    public static final FontWeight NORMAL = FontWeight.Companion.getNormal();

    public static final FontWeight MEDIUM = FontWeight.Companion.getMedium();

    public static final FontWeight SEMI_BOLD = FontWeight.Companion.getSemiBold();

    public static final FontWeight BOLD = FontWeight.Companion.getBold();
}
