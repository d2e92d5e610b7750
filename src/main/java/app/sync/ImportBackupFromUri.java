/*
 * Restores a backup from a content URI: it opens the URI through the repository's ContentResolver,
 * hands the stream to restoreFromStream, and passes the stream to closeFinally whether the restore
 * succeeds or throws. It runs without suspending, and invoke always returns Unit, discarding the
 * value of invokeSuspend. Failures reach the caller unchanged, checked exceptions included,
 * through rethrow.
 */
package app.sync;

import android.net.Uri;

import app.graphics.KotlinRuntime;
import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.InputStream;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImportBackupFromUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupRepository repository;
    public final Uri uri;

    public ImportBackupFromUri(BackupRepository backupRepository, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.repository = backupRepository;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportBackupFromUri(this.repository, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ImportBackupFromUri importBackup = (ImportBackupFromUri) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        importBackup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
            KotlinRuntime.throwOnFailure(obj);
            BackupRepository repository = this.repository;
            InputStream inputStream = repository.context.getContentResolver().openInputStream(this.uri);
            // A ContentResolver can return null here, and that case becomes an
            // IllegalStateException with a readable message instead of a later
            // NullPointerException.
            if (inputStream == null) {
                throw new IllegalStateException("Cannot read that file.");
            }
            try {
                repository.restoreFromStream(inputStream);
            } catch (Throwable th) {
                try {
                    // The failure is rethrown, and the finally block passes both the stream and
                    // that failure to closeFinally, so the stream is handled on the error path
                    // too.
                    throw th;
                } finally {
                    KotlinRuntime.closeFinally(inputStream, th);
                }
            }
            // On the normal path the stream goes to closeFinally with a null cause after the
            // restore completes.
            KotlinRuntime.closeFinally(inputStream, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, as Kotlin code does.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown as is. The RuntimeException return
        // type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
