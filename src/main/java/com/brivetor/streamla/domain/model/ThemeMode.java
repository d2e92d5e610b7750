/*
 * Three theme modes, light, dark and OLED, with an EnumEntries list of them built once when the
 * class loads.
 */
package com.brivetor.streamla.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
    LIGHT,
    DARK,
    OLED;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(ThemeMode.values());
    }

    public static EnumEntries getEntries() {
        return ThemeMode.entries;
    }
}
