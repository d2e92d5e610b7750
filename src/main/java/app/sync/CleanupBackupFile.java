package app.sync;

import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.File;
import java.util.List;

public final class CleanupBackupFile extends E2.i_2 implements K2.e_2 {
    public final BackupInfo settings;
    public final BackupRepository repository;

    public CleanupBackupFile(BackupInfo settings, BackupRepository repository, C2.e_2 continuation) {
        super(2, continuation);
        this.settings = settings;
        this.repository = repository;
    }

    @Override
    public final C2.e_2 create(Object value, C2.e_2 continuation) {
        return new CleanupBackupFile(this.settings, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        return ((CleanupBackupFile) create((T2.B_2) obj, (C2.e_2) value)).invokeSuspend(y2.o_2.a);
    }

    // Deletes the staged database of the backup, if there is one
    @Override
    public final Object invokeSuspend(Object result) {
        D2.a_2 coroutine_suspended = D2.a_2.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(result);
        // Only backups that carried a database have a staged file; preferences-only backups leave
        // it null.
        File staged = this.settings.stagedFile;
        y2.o_2 unit = null;
        if (staged != null) {
            List list = BackupRepository.clearableTables;
            this.repository.getClass();
            // The staged database file is deleted by path, together with its companion files.
            BackupRepository.deleteDatabaseFiles(staged);
            unit = y2.o_2.a;
        }
        return unit;
    }
}
