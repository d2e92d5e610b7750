/*
 * Restores from a chosen backup. It opens the URI, parses the JSON header, and then either returns
 * the preferences alone or decodes the embedded database to disk while reporting progress as
 * source bytes are consumed. The result is a BackupInfo carrying the version, export time,
 * database version, record counts, preferences and staged file. Any Exception after staging begins
 * deletes the staged files, and the input stream is closed on every path.
 */
package app.sync;

import android.net.Uri;

import app.progress.RestoreProgress;

import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

// Reads a backup file; a contained database is staged in the cache folder
public final class RestoreBackup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupRepository repository;
    public final Uri uri;
    /**
     * Called with Float 1 on both successful paths; RestoreProgress also receives it while the
     * database is being decoded.
     */
    public final Function1 progressCallback;

    public RestoreBackup(BackupRepository repository, Uri uri, Function1 progressCallback, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.uri = uri;
        this.progressCallback = progressCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Uri uri = this.uri;
        return new RestoreBackup(this.repository, uri, this.progressCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        return ((RestoreBackup) create((CoroutineScope) obj, (Continuation) value)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            app.graphics.M_2.w1(result);
            BackupRepository backupRepository = this.repository;
            Uri uri = this.uri;

            // openInputStream can return null when the provider cannot open the URI; this check
            // stops the restore before any staging work.
            InputStream source = backupRepository.context.getContentResolver().openInputStream(uri);
            if (source == null) {
                throw new IllegalStateException("Cannot read that file.");
            }

            Throwable failure = null;
            try {
                // The total size is read before the stream is consumed, so RestoreProgress can
                // compare it against the counter below.
                long srcBytes = backupRepository.getUriSize(uri);

                JSONObject json;
                BufferedReader buffered;
                File staging;

                // The counter sits under the UTF-8 decoder and the buffer, so it counts raw source
                // bytes, not characters. Because those layers read ahead, the count can run ahead
                // of what the parser has actually used.
                CountingInputStream reader = new CountingInputStream(source);
                Charset charset = Charsets.UTF_8;
                InputStreamReader source2 = new InputStreamReader(reader, charset);
                if ((Object) source2 instanceof BufferedReader) {
                    buffered = (BufferedReader) (Object) source2;
                } else {
                    // Gives an 8192-character buffer. readBackupHeader and writeDecodedDatabase
                    // share this one reader, so text already buffered past the header is still
                    // available to the decoder.
                    buffered = new BufferedReader(source2, 8192);
                }

                File cacheDir = backupRepository.context.getCacheDir();
                staging = new File(cacheDir, "backup-incoming.db");
                // Removes leftover staged files from an earlier restore before this one writes
                // anything.
                BackupRepository.deleteDatabaseFiles(staging);

                try {
                    // readBackupHeader yields the header JSON and a flag telling whether a
                    // database section follows.
                    Pair parsed = BackupRepository.readBackupHeader(buffered);
                    json = (JSONObject) parsed.getFirst();
                    boolean hasDatabase = (Boolean) parsed.getSecond();

                    long exportedAt = json.optLong("exportedAt", 0L);
                    // A missing, zero or negative exportedAt becomes null. For example, -1 or 0
                    // gives null, while 42 stays 42.
                    Long exportedAt2 = exportedAt > 0 ? new Long(exportedAt) : null;
                    if (!hasDatabase) {
                        // With no database there is nothing more to read, so progress jumps
                        // straight to complete. The info then carries a null database version,
                        // zero counts and no staged file.
                        this.progressCallback.invoke(new Float(1f));
                        int optInt = json.optInt("version", 0);
                        // getJSONObject throws when preferences is missing; the catch below turns
                        // that into cleanup and a rethrow.
                        JSONObject jSONObject = json.getJSONObject("preferences");
                        app.graphics.M_2.s0(jSONObject, "getJSONObject(...)");
                        BackupInfo info = new BackupInfo(optInt, exportedAt2, null, false, 0, 0, 0, 0, jSONObject, null);
                        return info;
                    }

                    FileOutputStream dbOut = new FileOutputStream(staging);
                    // Wraps the file stream in an 8192-byte buffer for the decoded database.
                    BufferedOutputStream sink = (Object) dbOut instanceof BufferedOutputStream ? (BufferedOutputStream) (Object) dbOut : new BufferedOutputStream(dbOut, 8192);

                    failure = null;
                    try {
                        BackupRepository.writeDecodedDatabase(buffered, sink, new RestoreProgress(this.progressCallback, srcBytes, reader));
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        // Closing the sink here flushes its buffer, so the staged database is
                        // complete on disk before readBackupVersion and readBackupContents open
                        // it.
                        app.graphics.M_2.v0(sink, failure);
                    }

                    // Progress is marked complete only after the sink has been closed.
                    this.progressCallback.invoke(new Float(1f));
                    int dbVersion = backupRepository.readBackupVersion(staging);
                    BackupContents contents = backupRepository.readBackupContents(staging);

                    int version = json.optInt("version", 0);
                    Integer dbVersion2 = new Integer(dbVersion);
                    int playlists = contents.playlists;
                    int profiles = contents.profiles;
                    int favourites = contents.favourites;
                    int history = contents.history;
                    JSONObject jSONObject2 = json.getJSONObject("preferences");
                    app.graphics.M_2.s0(jSONObject2, "getJSONObject(...)");

                    // Keeps the staged file in the result so a later step can use or delete it;
                    // CleanupBackupFile deletes a BackupInfo's stagedFile.
                    BackupInfo info2 = new BackupInfo(version, exportedAt2, dbVersion2, true, playlists, profiles, favourites, history, jSONObject2, staging);
                    return info2;
                } catch (Exception e2) {
                    // An Exception from parsing, decoding or reading the staged database removes
                    // the partial staging files before rethrowing.
                    BackupRepository.deleteDatabaseFiles(staging);
                    throw e2;
                }
            } catch (Throwable e3) {
                failure = e3;
                throw e3;
            } finally {
                // Runs after every path, including both returns; failure is set only when
                // something was thrown.
                app.graphics.M_2.v0(source, failure);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
