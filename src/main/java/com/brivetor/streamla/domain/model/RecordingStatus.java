/*
 * Five recording states, with the constants also exposed as an EnumEntries list that the static
 * initializer builds once.
 */
package com.brivetor.streamla.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RecordingStatus {
    SCHEDULED,
    RECORDING,
    COMPLETED,
    FAILED,
    CANCELLED;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(RecordingStatus.values());
    }

    public static EnumEntries getEntries() {
        return RecordingStatus.entries;
    }
}
