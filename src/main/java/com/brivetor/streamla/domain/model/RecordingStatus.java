package com.brivetor.streamla.domain.model;

import enums.EntryList;

import support.Builtins;

public enum RecordingStatus {
    SCHEDULED,
    RECORDING,
    COMPLETED,
    FAILED,
    CANCELLED;

    private static final EntryList entries;

    static {
        // Entries keep declaration order, SCHEDULED through CANCELLED.
        entries = Builtins.entriesOf(RecordingStatus.values());
    }

    public static EntryList getEntries() {
        return RecordingStatus.entries;
    }
}
