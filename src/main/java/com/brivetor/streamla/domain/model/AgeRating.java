package com.brivetor.streamla.domain.model;

import enums.EntryList;

import support.Builtins;

public enum AgeRating {
    KIDS,
    TEEN,
    MATURE,
    UNRATED;

    private static final EntryList entries;

    static {
        // Built once from values(), so the list follows declaration order: KIDS first, UNRATED
        // last.
        entries = Builtins.entriesOf(AgeRating.values());
    }

    public static EntryList getEntries() {
        return AgeRating.entries;
    }
}
