/*
 * Finds the most recently modified backup the app can see and returns its Uri, or null when there
 * is none. On API 29 and later, candidates come from a MediaStore Downloads query for names
 * starting with algoplay; before that, from a scan of the legacy downloads backup directory for
 * the same prefix. Every file in the private backups directory is then added as well. Each
 * candidate is a Pair of Uri and modification time in milliseconds, and a single pass keeps the
 * newest.
 */
package app.sync;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.graphics.KotlinRuntime;
import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class LatestBackupUriLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupRepository repository;

    public LatestBackupUriLookup(BackupRepository backupRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = backupRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LatestBackupUriLookup(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LatestBackupUriLookup) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinRuntime.throwOnFailure(obj);
        // Entries from every source share the form Pair(Uri, Long millis) so they can be compared
        // in one pass.
        ArrayList entries = new ArrayList<>();
        int sdkInt = Build.VERSION.SDK_INT;
        // index is reused as the loop counter for the backups directory further down.
        int index = 0;
        BackupRepository repository = this.repository;
        // uri stays null and becomes the result when no candidate is found.
        Uri uri = null;
        if (sdkInt >= 29) {
            // Android 10 and later: exported backups are found through MediaStore downloads.
            String[] projection = {"_id", "date_modified"};
            // No sort order is requested, so the newest entry is chosen below. A null cursor is
            // skipped, leaving only the other sources.
            Cursor cursor = repository.context.getContentResolver()
                    .query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, "_display_name LIKE ?",
                    new String[]{"algoplay%"}, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // Column 0 is _id and column 1 is date_modified, following the projection
                        // order.
                        long id = cursor.getLong(0);
                        Uri itemUri = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        // date_modified is in seconds
                        long modifiedMillis = cursor.getLong(1) * 1000L;
                        // Converting to milliseconds puts these values on the same scale as
                        // File.lastModified from the other sources; for example, 1,000 s becomes
                        // 1,000,000 ms.
                        Long modified = new Long(modifiedMillis);
                        entries.add(new Pair(itemUri, modified));
                    }
                } catch (Throwable e) {
                    try {
                        // A failure while reading rows is rethrown after the cursor and that
                        // failure are passed to closeFinally.
                        throw e;
                    } finally {
                        KotlinRuntime.closeFinally(cursor, e);
                    }
                }
                KotlinRuntime.closeFinally(cursor, null);
            }
        } else {
            // A null legacy directory, or a null listing from listFiles, simply adds no entries.
            File legacyDir = repository.getDownloadsBackupDir();
            if (legacyDir != null) {
                File[] legacyFiles = legacyDir.listFiles();
                if (legacyFiles != null) {
                    for (File legacyFile : legacyFiles) {
                        String name = legacyFile.getName();
                        // This prefix match is case-sensitive because ignoreCase is false.
                        if (StringsKt.startsWith(name, "algoplay", false)) {
                            Uri itemUri = Uri.fromFile(legacyFile);
                            long lastModified = legacyFile.lastModified();
                            Long modified = new Long(lastModified);
                            entries.add(new Pair(itemUri, modified));
                        }
                    }
                }
            }
        }
        List sections = BackupRepository.clearableTables;
        // Every file in the backups directory is a candidate, with no name filter. A null listing
        // adds nothing.
        File[] backupFiles = repository.getBackupsDir().listFiles();
        if (backupFiles != null) {
            int length = backupFiles.length;
            for (; index < length; index++) {
                File backupFile = backupFiles[index];
                Uri itemUri = Uri.fromFile(backupFile);
                long lastModified = backupFile.lastModified();
                Long modified = new Long(lastModified);
                entries.add(new Pair(itemUri, modified));
            }
        }
        // Pick the entry with the newest modification time.
        Iterator iterator = entries.iterator();
        Object newest;
        if (!iterator.hasNext()) {
            newest = null;
        } else {
            newest = iterator.next();
            if (iterator.hasNext()) {
                long newestModified = ((Number) ((Pair) newest).getSecond()).longValue();
                do {
                    Object candidate = iterator.next();
                    long candidateModified = ((Number) ((Pair) candidate).getSecond()).longValue();
                    // Only a strictly later time replaces the current pick, so ties keep the
                    // earlier entry. For example, times 5, 9, 9 pick the first 9.
                    if (newestModified < candidateModified) {
                        newest = candidate;
                        newestModified = candidateModified;
                    }
                } while (iterator.hasNext());
            }
        }
        Pair newestEntry = (Pair) newest;
        return newestEntry != null ? (Uri) newestEntry.getFirst() : uri;
    }
}
