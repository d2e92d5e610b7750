/*
 * Returns a file Uri for the most recently modified entry in the private backups directory that
 * passes BackupFileFilter(1). It returns null when the listing fails or is empty, and it does not
 * suspend.
 */
package app.sync;

import android.net.Uri;

import app.graphics.KotlinRuntime;
import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.File;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlinx.coroutines.CoroutineScope;

public final class NewestBackupUriLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupRepository repository;

    public NewestBackupUriLookup(BackupRepository backupRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = backupRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NewestBackupUriLookup(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NewestBackupUriLookup) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinRuntime.throwOnFailure(obj);
        List sections = BackupRepository.clearableTables;
        // listFiles yields null if the directory is missing or unreadable, which leads to a null
        // result.
        File[] listFiles = this.repository.getBackupsDir().listFiles(new BackupFileFilter(1));
        Uri uri = null;
        if (listFiles != null) {
            File file;
            // An empty array gives no file and so a null Uri.
            if (listFiles.length == 0) {
                file = null;
            } else {
                file = listFiles[0];
                int lastIndex = listFiles.length - 1;
                // With a single file there is nothing to compare, so that file is used directly.
                if (lastIndex != 0) {
                    long newestModified = file.lastModified();
                    // Walks indices 1 through lastIndex inclusive, comparing each against the
                    // current newest. For example, with times 4, 7, 7 at indices 0 to 2, index 1
                    // wins, because only a strictly later time replaces the pick.
                    IntProgressionIterator iterator = (IntProgressionIterator) new IntProgression(1, lastIndex, 1).iterator();
                    while (iterator.hasNext()) {
                        File candidate = listFiles[iterator.nextInt()];
                        long lastModified = candidate.lastModified();
                        if (newestModified < lastModified) {
                            file = candidate;
                            newestModified = lastModified;
                        }
                    }
                }
            }
            if (file != null) {
                uri = Uri.fromFile(file);
            }
        }
        return uri;
    }
}
