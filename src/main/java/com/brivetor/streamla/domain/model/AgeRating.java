/*
 * Four age ratings, with the constants also exposed as an EnumEntries list built once when the
 * class loads.
 */
package com.brivetor.streamla.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AgeRating {
    KIDS,
    TEEN,
    MATURE,
    UNRATED;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(AgeRating.values());
    }

    public static EnumEntries getEntries() {
        return AgeRating.entries;
    }
}
