/*
 * Applies a prepared BackupInfo. When the backup includes a database, the staged device data file
 * replaces the current database after an automatic snapshot; the backup's preferences are then
 * imported. Preconditions on the staged file and on running imports are checked first and fail
 * with IllegalStateException. On both success and failure the staged database files and the
 * streamla_db.restore file are deleted, and failures are rethrown. It does not suspend, and invoke
 * always returns Unit.
 */
package app.sync;

import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.File;
import java.util.List;

import app.graphics.KotlinRuntime;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.json.JSONObject;

public final class RestoreBackup2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupInfo backup;
    public final BackupRepository repository;

    public RestoreBackup2(BackupInfo backupInfo, BackupRepository backupRepository, Continuation continuation) {
        super(2, continuation);
        this.backup = backupInfo;
        this.repository = backupRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreBackup2(this.backup, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RestoreBackup2 restore = (RestoreBackup2) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        restore.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BackupRepository repository = this.repository;
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinRuntime.throwOnFailure(obj);
        BackupInfo backup = this.backup;
        File deviceDataFile = backup.stagedFile;
        // A backup with a database must carry a staged device data file, and that file must still exist on disk.
        if (backup.hasDatabase && deviceDataFile == null) {
            throw new IllegalStateException("That backup has no device data to restore.");
        }
        // A backup without a database may have no staged file at all; only a file that was staged
        // and has since vanished is rejected here.
        if (deviceDataFile != null && !deviceDataFile.exists()) {
            throw new IllegalStateException("That backup is no longer ready to restore. Pick the file again.".toString());
        }
        try {
            if (backup.hasDatabase) {
                // The database cannot be swapped while a playlist or guide import is writing to it.
                if (repository.getPlaylistSync().getState().getValue() instanceof Running
                        || repository.getEpgSync().getStatusFlow().getValue() instanceof Progress) {
                    throw new IllegalStateException("A playlist or guide update is running. Restore once it has finished."
                            .toString());
                }
                // A safety snapshot of the current data is written before its file is replaced.
                repository.writeAutoSnapshot();
                repository.replaceDatabase(deviceDataFile);
            }
            // Preferences are imported for every backup, including ones without a database.
            JSONObject settings = backup.preferences;
            List sections = BackupRepository.clearableTables;
            repository.importPreferences(settings);
        } catch (Throwable e) {
            List sections = BackupRepository.clearableTables;
            // Cleanup on failure mirrors the success path below, so no staged copy is left behind
            // whichever step threw; the original error is then rethrown.
            if (deviceDataFile != null) {
                BackupRepository.deleteDatabaseFiles(deviceDataFile);
            }
            // The path is the app's streamla_db database path with .restore appended. The result
            // of delete is ignored, so a missing file is fine.
            new File(repository.context.getDatabasePath("streamla_db").getPath() + ".restore").delete();
            throw e;
        }
        // Reached only after success; the same cleanup runs here.
        if (deviceDataFile != null) {
            BackupRepository.deleteDatabaseFiles(deviceDataFile);
        }
        new File(repository.context.getDatabasePath("streamla_db").getPath() + ".restore").delete();
        return Unit.INSTANCE;
    }
}
