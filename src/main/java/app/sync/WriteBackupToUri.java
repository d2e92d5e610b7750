/*
 * Runs as a coroutine body. invoke builds a copy bound to the caller's continuation and runs
 * invokeSuspend, which opens the URI, lets BackupRepository.writeBackup fill the stream and closes
 * it in a finally block. The body never suspends, and checked exceptions escape through
 * sneakyThrow.
 */
package app.sync;

import android.net.Uri;

import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Writes a backup to a location the user picked
public final class WriteBackupToUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupRepository repository;
    public final Uri uri;

    public WriteBackupToUri(BackupRepository repository, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WriteBackupToUri(this.repository, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        // The body's return value is discarded and Unit is returned directly; the body itself also
        // returns Unit, so callers see the same value either way.
        WriteBackupToUri copy = (WriteBackupToUri) create((CoroutineScope) obj, (Continuation) value);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            app.graphics.M_2.w1(result);
            BackupRepository backupRepository = this.repository;
            Uri uri = this.uri;

            // Mode "wt" opens the URI for writing and truncates it, so an earlier, longer file at
            // that location leaves no trailing bytes behind.
            OutputStream out = backupRepository.context.getContentResolver().openOutputStream(uri, "wt");
            // A null stream means the provider could not open the location for writing.
            if (out == null) {
                throw new IllegalStateException("Cannot write to that location.");
            }

            Throwable failure = null;
            try {
                backupRepository.writeBackup(out);
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                // Runs on both success and failure; failure is set only when writeBackup threw.
                app.graphics.M_2.v0(out, failure);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so any Throwable passes the compiler
        // unchecked and the method never returns.
        throw (T) thrown;
    }
}
