/*
 * Exposes colour values taken from ThemeColors, some as static fields read once when the class
 * loads and some through getters. e(), f() and g() return the fields D, E and F, while b() and c()
 * read ThemeColors on each call, and d and p have no getter.
 */
package t2;

import ui.theme.ThemeColors;

/**
 * The Flix screens' colour tokens as packed colour longs (R8 kept both the static field and the
 * getter form); each is one of the ThemeColors palette colours.
 */
public abstract class a_2 {
    /** Text on the dark background. */
    public static final long D = ThemeColors.OFF_WHITE;
    /** Secondary text. */
    public static final long E = ThemeColors.GRAY_LIGHT;
    /** Muted text. */
    public static final long F = ThemeColors.GRAY;
    /** Background of small badges. */
    public static final long d = ThemeColors.DARK_SURFACE_3;
    /** Rating star. */
    public static final long p = ThemeColors.GOLD;

    /** Surface behind cards and posters. */
    public static long b() {
        return ThemeColors.DARK_SURFACE_2;
    }

    /** Screen background. */
    public static long c() {
        return ThemeColors.DEEP_BLACK;
    }

    /** Primary text. */
    public static long e() {
        return D;
    }

    /** Secondary text. */
    public static long f() {
        return E;
    }

    /** Muted text. */
    public static long g() {
        return F;
    }
}
