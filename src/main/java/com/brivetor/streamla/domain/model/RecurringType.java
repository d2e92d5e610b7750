package com.brivetor.streamla.domain.model;

import enums.EntryList;

import support.Builtins;

public enum RecurringType {
    NONE,
    DAILY,
    WEEKLY,
    WEEKDAYS,
    CUSTOM;

    private static final EntryList entries;

    static {
        // Entries keep declaration order, NONE first.
        entries = Builtins.entriesOf(RecurringType.values());
    }

    public static EntryList getEntries() {
        return RecurringType.entries;
    }
}
