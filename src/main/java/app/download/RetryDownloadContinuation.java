/*
 * Suspension state for OfflineDownloadManager.retryDownload: L$0 and L$1 hold the manager and a
 * String across suspension, result holds the resume value, and invokeSuspend re-enters
 * retryDownload with this object.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.brivetor.streamla.download.OfflineDownloadManager;

public final class RetryDownloadContinuation extends ContinuationImpl {
    public OfflineDownloadManager L$0;
    public String L$1;
    public Object result;
    public int label;
    public final OfflineDownloadManager manager;

    public RetryDownloadContinuation(OfflineDownloadManager offlineDownloadManager, Continuation continuation) {
        super(continuation);
        this.manager = offlineDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.manager.retryDownload(null, this);
    }
}
