/*
 * Uncaught-exception handler that builds a crash report through CrashReporter, logs it, and stores
 * it when CrashReporter.context is set. It then passes the same thread and throwable to the
 * handler it was constructed with.
 */
package app.di;

import android.content.Context;
import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    @org.jetbrains.annotations.Nullable
    public final java.lang.Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(@org.jetbrains.annotations.Nullable java.lang.Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(@org.jetbrains.annotations.NotNull java.lang.Thread thread, @org.jetbrains.annotations.NotNull java.lang.Throwable th) {
        // Any failure while reporting, including an IOException from writeReport, is caught here
        // so the delegation below still runs.
        try {
            Context context = CrashReporter.context;
            java.lang.String report = CrashReporter.buildReport(thread, th);
            Log.e("Nimbra-CRASH", report);
            CrashReporter.writeReport(report);
        } catch (java.lang.Throwable failure) {
            Log.e("Nimbra-CRASH", "crash logger itself failed", failure);
        }
        // Hand the crash on to the previously installed handler
        java.lang.Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // Reporting comes first because the previous handler, often the platform's, may end the
        // process; with a null handler nothing more happens here.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
