/*
 * Writes a new backup and returns a SavedLocation naming where it went. On API 29 and above the
 * backup goes through MediaStore into a Downloads subfolder; the entry is marked pending while
 * writing and removed if writing fails. Below API 29 it writes a plain file into a chosen folder.
 * Both branches hand the open stream to writeBackup and close it in a finally block that also
 * receives any failure. Checked exceptions escape through sneakyThrow.
 */
package app.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CreateBackupFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupRepository repository;

    // Drop the copy in Downloads/AlgoPlay on Android 10+, otherwise in the downloads backup folder or the backups folder
    public CreateBackupFile(BackupRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CreateBackupFile(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        return ((CreateBackupFile) create((CoroutineScope) obj, (Continuation) value)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            app.graphics.M_2.w1(result);
            BackupRepository backupRepository = this.repository;
            backupRepository.getClass();
            // The same name is used for the MediaStore entry and for the file, and it appears in
            // the returned location.
            String fileName = BackupRepository.createBackupFileName();
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put("_display_name", fileName);
                values.put("mime_type", "application/json");
                values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/AlgoPlay");
                // is_pending set to 1 keeps the entry hidden from other apps until the write
                // finishes and the flag is set back to 0.
                values.put("is_pending", new Integer(1));

                ContentResolver resolver = backupRepository.context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // insert returns null when the provider refuses the entry. Nothing has been
                // created at that point, so no cleanup is needed.
                if (uri == null) {
                    throw new IllegalStateException("Cannot create a file in Downloads.");
                }

                try {
                    OutputStream out = resolver.openOutputStream(uri);
                    if (out != null) {
                        Throwable failure = null;
                        try {
                            backupRepository.writeBackup(out);
                        } catch (Throwable e) {
                            failure = e;
                            throw e;
                        } finally {
                            app.graphics.M_2.v0(out, failure);
                        }
                    }
                    // A null stream skips the write. This check turns that case into an error,
                    // which the catch below handles by deleting the entry.
                    if (out == null) {
                        throw new IllegalStateException("Cannot write to Downloads.");
                    }

                    ContentValues done = new ContentValues();
                    done.put("is_pending", new Integer(0));
                    // Clearing is_pending publishes the finished file to other apps.
                    resolver.update(uri, done, null, null);
                } catch (Exception e) {
                    // Removes the empty or half-written entry so that no pending item is left
                    // behind, then rethrows.
                    resolver.delete(uri, null, null);
                    throw e;
                }

                // The returned text is a display path built from the folder and file name, not a
                // filesystem path.
                String str2 = "Downloads/AlgoPlay/" + fileName;
                return new SavedLocation(str2);
            }

            File backup = backupRepository.getDownloadsBackupDir();
            if (backup != null) {
                // A download folder that is missing and cannot be created counts as unavailable,
                // so the code falls back to getBackupsDir.
                if (!backup.isDirectory() && !backup.mkdirs()) {
                    backup = null;
                }
                if (backup == null) {
                    backup = backupRepository.getBackupsDir();
                }
            } else {
                backup = backupRepository.getBackupsDir();
            }

            File target = new File(backup, fileName);
            // FileOutputStream creates the file, or truncates an existing file of the same name.
            FileOutputStream out = new FileOutputStream(target);
            Throwable failure = null;
            try {
                backupRepository.writeBackup(out);
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                app.graphics.M_2.v0(out, failure);
            }

            // On this path the location reported is the full absolute path of the written file.
            String absolutePath = target.getAbsolutePath();
            app.graphics.M_2.s0(absolutePath, "getAbsolutePath(...)");
            return new SavedLocation(absolutePath);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
