/*
 * Works out a display label for the configured download folder, as a coroutine body run against a
 * DownloadsViewModel. It reads the stored location string from the download manager's preferences
 * and resolves it as a document-tree URI. It then returns the folder's own name, falling back
 * first to the URI's last path segment and then to a fixed external-storage label. A missing
 * setting, an absent folder or any exception gives the default folder label instead.
 */
package app.download.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.graphics.Intrinsics;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.brivetor.streamla.download.OfflineDownloadManager;
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel;

public final class StorageLabelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadsViewModel viewModel;

    public StorageLabelCoroutine(DownloadsViewModel downloadsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = downloadsViewModel;
    }

    @Override // app.coroutine.LambdaBase
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the given continuation; the first argument is not kept.
        return new StorageLabelCoroutine(this.viewModel, continuation);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance for this continuation and runs its body straight away, resuming
        // it with Unit.
        return ((StorageLabelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutine.LambdaBase
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result; the body has no suspension
        // point after this.
        Intrinsics.throwOnFailure(obj);
        OfflineDownloadManager offlineDownloadManager = this.viewModel.getDownloadManager();
        String str = offlineDownloadManager.getAppPreferences().downloadLocation.getValue();
        if (str != null) {
            try {
                Uri parse = Uri.parse(str);
                DocumentFile fromTreeUri = DocumentFile.fromTreeUri(offlineDownloadManager.getContext(), parse);
                // A folder that no longer exists falls through to the default label.
                if (fromTreeUri.exists()) {
                    String queryDisplayName = fromTreeUri.getName();
                    if (queryDisplayName == null) {
                        queryDisplayName = parse.getLastPathSegment();
                        return queryDisplayName == null ? "External Storage" : queryDisplayName;
                    }
                    return queryDisplayName;
                }
            } catch (Exception unused) {
            }
        }
        // Reached when no location is stored, the folder is missing, or parsing or lookup threw.
        return "Movies/SampleApp";
    }
}
