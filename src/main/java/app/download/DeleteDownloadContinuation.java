/*
 * Keeps the suspended state of OfflineDownloadManager.deleteDownload: L$0 to L$2 hold its saved
 * values, including a String and a DownloadEntity, result holds the value it resumes with, and
 * label marks its resume point.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.brivetor.streamla.data.db.entity.DownloadEntity;
import com.brivetor.streamla.download.OfflineDownloadManager;

public final class DeleteDownloadContinuation extends ContinuationImpl {
    public OfflineDownloadManager L$0;
    public String L$1;
    public DownloadEntity L$2;
    public Object result;
    public int label;
    public final OfflineDownloadManager manager;

    public DeleteDownloadContinuation(OfflineDownloadManager offlineDownloadManager, Continuation continuation) {
        super(continuation);
        this.manager = offlineDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // deleteDownload is re-entered with this object as its continuation.
        return this.manager.deleteDownload(null, this);
    }
}
