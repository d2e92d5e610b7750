/*
 * Lists files for a backup picker as a coroutine body and returns a Pair: the entries to show, and
 * a map from each listed regular file's absolute path to its size in bytes. With no directory it
 * lists storage roots instead of a folder's contents. With a directory it lists the matching files
 * sorted, then the subdirectories sorted. The caller builds an instance with its inputs, and
 * create copies them into a fresh instance for each run, so invoke can be called again without
 * sharing progress.
 */
package app.settings.ui;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.graphics.KotlinSupport;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import sorting.FieldComparator;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/* loaded from: classes.dex */
public final class BackupFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * When null, invokeSuspend lists storage roots rather than a folder's contents.
     */
    public final File directory;
    public final Context context;
    /**
     * Compared against the lowercased text after the last dot, so entries must be lowercase and
     * without the dot to match; an empty set turns the filter off.
     */
    public final Set extensions;

    public BackupFileLoader(File file, Context context, Set set, Continuation continuation) {
        super(2, continuation);
        this.directory = file;
        this.context = context;
        this.extensions = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries the same directory, context and extension set into a new instance tied to the
        // given continuation.
        return new BackupFileLoader(this.directory, this.context, this.extensions, continuation);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object completion) {
        // The receiver must be a CoroutineScope; the body runs at once on the fresh instance with
        // Unit as the resume value.
        return ((BackupFileLoader) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List entries;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinSupport.throwOnFailure(obj);
        Iterable iterable = null;
        File file = this.directory;
        if (file == null) {
            // no directory given: list the readable storage roots and the app's backup folder
            ArrayList roots = new ArrayList();
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // The primary external storage is added only when the platform returns it and it
            // exists on disk.
            if (externalStorageDirectory != null && externalStorageDirectory.exists()) {
                roots.add(externalStorageDirectory);
            }
            File storage = new File("/storage");
            // listFiles returns null when /storage cannot be listed, and then no volumes are
            // added.
            File[] volumes = storage.listFiles();
            if (volumes != null) {
                volumeLoop:
                for (File volume : volumes) {
                    // A volume is kept only if it is a readable directory whose name is neither
                    // "emulated" nor "self".
                    if (volume.isDirectory() && !KotlinSupport.areEqual(volume.getName(), "emulated") && !KotlinSupport.areEqual(volume.getName(), "self") && volume.canRead()) {
                        if (!roots.isEmpty()) {
                            Iterator it = roots.iterator();
                            while (it.hasNext()) {
                                // A volume whose absolute path matches a root already collected,
                                // such as the primary storage, is skipped through the labelled
                                // continue.
                                if (KotlinSupport.areEqual(((File) it.next()).getAbsolutePath(), volume.getAbsolutePath())) {
                                    continue volumeLoop;
                                }
                            }
                        }
                        roots.add(volume);
                    }
                }
            }
            Context context = this.context;
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                // The backups folder is added without checking that it exists, so the list can
                // name a path that has not been created yet.
                roots.add(new File(externalFilesDir, "backups"));
            }
            HashSet hashSet = new HashSet();
            ArrayList distinctRoots = new ArrayList();
            Iterator it2 = roots.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                // HashSet.add returns false for a path already seen, so later duplicates are
                // dropped and the first occurrence keeps its place in the order.
                if (hashSet.add(((File) next).getAbsolutePath())) {
                    distinctRoots.add(next);
                }
            }
            entries = distinctRoots;
        } else {
            File[] children = file.listFiles();
            if (children != null) {
                // listFiles gives null when the path is not a directory or cannot be read, and
                // that case falls through to an empty list.
                iterable = ArraysKt.asList(children);
            }
            if (iterable == null) {
                iterable = CollectionsKt.emptyList();
            }
            ArrayList directories = new ArrayList();
            for (Object child : iterable) {
                if (((File) child).isDirectory()) {
                    directories.add(child);
                }
            }
            List parents = CollectionsKt.sortedWith(directories, new FieldComparator(18));
            ArrayList files = new ArrayList();
            for (Object child : iterable) {
                File childFile = (File) child;
                // For example "Backup.ZIP" gives "zip" and "a.tar.gz" gives "gz"; a name without a
                // dot gives an empty extension.
                if (childFile.isFile() && (this.extensions.isEmpty() || this.extensions.contains(StringsKt.substringAfterLast(childFile.getName(), '.', "").toLowerCase(Locale.ROOT)))) {
                    files.add(child);
                }
            }
            // The sorted files come first and the sorted subdirectories follow them in the
            // combined list.
            entries = CollectionsKt.plus((java.util.Collection) CollectionsKt.sortedWith(files, new FieldComparator(19)), (Iterable) parents);
        }
        // sizes of the listed files, keyed by absolute path
        ArrayList listedFiles = new ArrayList();
        Iterator it3 = entries.iterator();
        while (it3.hasNext()) {
            Object next = it3.next();
            // Only entries for which isFile is true get a size, so directories from either mode
            // never appear in the map.
            if (((File) next).isFile()) {
                listedFiles.add(next);
            }
        }
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(listedFiles, 10));
        // The map starts with room for at least 16 entries even when few files are listed.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map sizes = new LinkedHashMap(initialCapacity);
        for (Object item : listedFiles) {
            File listed = (File) item;
            String absolutePath = listed.getAbsolutePath();
            // File.length returns 0 for a file that has disappeared since it was listed.
            long length = listed.length();
            sizes.put(absolutePath, new Long(length));
        }
        return new Pair(entries, sizes);
    }
}
