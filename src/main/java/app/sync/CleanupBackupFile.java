/*
 * Deletes the staged database files of a restored backup, as a coroutine body. invoke builds a
 * fresh copy through create, bound to the caller's continuation, and runs invokeSuspend on it. The
 * body never suspends, so it finishes in one call.
 */
package app.sync;

import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CleanupBackupFile extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The staged file is read from here; a null stagedFile means there is nothing to delete.
     */
    public final BackupInfo settings;
    public final BackupRepository repository;

    public CleanupBackupFile(BackupInfo settings, BackupRepository repository, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; each copy shares the same settings and repository.
        return new CleanupBackupFile(this.settings, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        return ((CleanupBackupFile) create((CoroutineScope) obj, (Continuation) value)).invokeSuspend(Unit.INSTANCE);
    }

    // Deletes the staged database of the backup, if there is one
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(result);
        File staged = this.settings.stagedFile;
        Unit unit = null;
        // With no staged file nothing is touched, and the method returns null instead of Unit, so
        // the result shows whether a deletion ran.
        if (staged != null) {
            List list = BackupRepository.clearableTables;
            this.repository.getClass();
            BackupRepository.deleteDatabaseFiles(staged);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
