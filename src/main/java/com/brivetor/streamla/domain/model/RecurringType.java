/*
 * Five recurrence choices, from NONE to CUSTOM, with an EnumEntries list of them built once at
 * class load.
 */
package com.brivetor.streamla.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RecurringType {
    NONE,
    DAILY,
    WEEKLY,
    WEEKDAYS,
    CUSTOM;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(RecurringType.values());
    }

    public static EnumEntries getEntries() {
        return RecurringType.entries;
    }
}
