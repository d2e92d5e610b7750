/*
 * Immutable value holding a crash report's name, timestamp and body, with equality, hashing and
 * text form built from all three fields.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReport {

    @org.jetbrains.annotations.NotNull
    public final java.lang.String body;

    @org.jetbrains.annotations.NotNull
    public final java.lang.String name;
    public final long timestamp;

    /**
     * The constructor takes timestamp before name, unlike the field order; all three values are
     * stored as given.
     */
    public CrashReport(long timestamp, @org.jetbrains.annotations.NotNull java.lang.String name, @org.jetbrains.annotations.NotNull java.lang.String body) {
        this.name = name;
        this.timestamp = timestamp;
        this.body = body;
    }

    @Override
    public final boolean equals(@org.jetbrains.annotations.Nullable java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrashReport)) {
            return false;
        }
        CrashReport report = (CrashReport) other;
        // Reports are equal only when name, timestamp and body all match; the strings are compared
        // with equals and the timestamp by value.
        if (!Intrinsics.areEqual(this.name, (Object) report.name) || this.timestamp != report.timestamp || !Intrinsics.areEqual(this.body, (Object) report.body)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds fields in order name, timestamp, body: (name.hashCode() * 31 +
        // Long.hashCode(timestamp)) * 31 + body.hashCode(); the trailing + 0 changes nothing.
        return this.body.hashCode() + ((((this.name.hashCode() * 31) + Long.hashCode(this.timestamp)) * 31) + 0);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "CrashReport(name=" + this.name + ", timestamp=" + this.timestamp + ", body=" + this.body + ")";
    }
}
