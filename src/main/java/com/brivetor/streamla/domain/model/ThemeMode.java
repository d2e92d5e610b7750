package com.brivetor.streamla.domain.model;

import enums.EntryList;

import support.Builtins;

public enum ThemeMode {
    LIGHT,
    DARK,
    OLED;

    private static final EntryList entries;

    static {
        // Entries keep declaration order, LIGHT, DARK, OLED.
        entries = Builtins.entriesOf(ThemeMode.values());
    }

    public static EntryList getEntries() {
        return ThemeMode.entries;
    }
}
