/*
 * Static helpers that turn a crashing thread and throwable into a plain-text report with time,
 * device, heap and stack details. A report is saved under the app's files directory, and only the
 * most recent ones are kept. writeReport stores nothing until the static context is set, and
 * CrashHandler calls buildReport and then writeReport.
 */
package app.di;

import android.content.Context;
import android.os.Build;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class CrashReporter {

    /**
     * Shared by all callers; while it is null, writeReport returns without writing anything.
     */
    @org.jetbrains.annotations.Nullable
    public static Context context;

    // Patterns matching credentials embedded in URLs and stream paths
    @org.jetbrains.annotations.NotNull
    public static final Regex urlCredentialsPattern = new Regex("(\\w+://)[^/\\s@]+@");

    /**
     * Matches a credential-style query parameter, case-insensitively, up to the next & or
     * whitespace; in ?a=1&token=abc&b=2 it matches token=abc.
     */
    @org.jetbrains.annotations.NotNull
    public static final Regex queryCredentialsPattern = new Regex("(?i)\\b(username|password|user|pass|token)=[^&\\s]+");

    /**
     * Matches two path segments after a live, movie, series or timeshift segment, keeping that
     * segment in group 1; /live/u/p/ matches with group 1 being /live.
     */
    @org.jetbrains.annotations.NotNull
    public static final Regex streamPathPattern = new Regex("(/(?:live|movie|series|timeshift))/[^/\\s]+/[^/\\s]+/");

    @org.jetbrains.annotations.NotNull
    public static final Regex streamUrlPattern = new Regex("(\\w+://[^/\\s]+)/[^/\\s]+/[^/\\s]+/(\\d+(?:\\.\\w+)?)(?=[\\s\"'?,)]|$)");

    public static java.lang.String buildReport(java.lang.Thread thread, java.lang.Throwable throwable) {
        java.lang.Runtime runtime = java.lang.Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long megabyte = 1048576;
        long maxMb = maxMemory / megabyte;
        long reservedMb = runtime.totalMemory() / megabyte;
        // Each value is cut to whole megabytes before subtracting, so 256MB reserved with 100.5MB
        // free gives 256 - 100 = 156.
        long usedMb = reservedMb - runtime.freeMemory() / megabyte;
        // The timestamp uses the device's default time zone.
        java.lang.String timeLine = "time       " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date());
        java.lang.String threadLine = "thread     " + thread.getName();
        java.lang.String deviceLine = "device     " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ")";
        java.lang.String androidLine = "android    " + Build.VERSION.RELEASE + " / API " + Build.VERSION.SDK_INT;
        java.lang.String heapLine = "heap       " + usedMb + "MB used of " + maxMb + "MB max (" + reservedMb + "MB reserved)";
        java.lang.String headroomLine = "headroom   " + (maxMb - usedMb) + "MB";
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The full trace, with causes, goes through a PrintWriter into a StringWriter; flushing
        // before toString ensures the buffer holds all of it.
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        java.lang.String stackTrace = stringWriter.toString();
        return "Nimbra crash report\n" + timeLine + "\n" + threadLine + "\n" + deviceLine + "\n" + androidLine + "\napp        2.10.366 (366)\n"
                + heapLine + "\n" + headroomLine + "\n\n" + stackTrace + "\n";
    }

    @org.jetbrains.annotations.NotNull
    public static java.lang.String memorySummary() {
        java.lang.Runtime runtime = java.lang.Runtime.getRuntime();
        long megabyte = 1048576;
        long maxMb = runtime.maxMemory() / megabyte;
        // Here the subtraction happens before dividing, so the same 256MB and 100.5MB give 155,
        // not the 156 that buildReport shows.
        return (runtime.totalMemory() - runtime.freeMemory()) / megabyte + "MB used of " + maxMb + "MB available";
    }

    public static void writeReport(java.lang.String report) throws IOException {
        Context appContext = CrashReporter.context;
        if (appContext == null) {
            return;
        }
        File crashDir = new File(appContext.getFilesDir(), "crash");
        // If the directory still does not exist afterwards, opening the stream below throws
        // FileNotFoundException to the caller.
        crashDir.mkdirs();
        // Each file is named crash-<epoch millis>.txt from the current clock.
        File reportFile = new File(crashDir, "crash-" + System.currentTimeMillis() + ".txt");
        Charset charset = Charsets.UTF_8;
        byte[] bytes = report.getBytes(charset);
        try (FileOutputStream stream = new FileOutputStream(reportFile)) {
            stream.write(bytes);
        }
        // The listing includes the report just written, so it counts toward the five kept; a null
        // listing, as on an I/O error, skips cleanup.
        File[] files = crashDir.listFiles();
        if (files == null) {
            return;
        }
        // Newest first: the five newest reports are kept and the older ones deleted.
        java.util.Iterator it = ((List<File>) CollectionsKt.drop(ArraysKt.sortedWith(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified())), 5)).iterator();
        while (it.hasNext()) {
            // A failed delete is turned into a discarded failure value, so one stuck file does not
            // stop the others from being tried.
            try {
                ((File) it.next()).delete();
            } catch (java.lang.Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }
}
