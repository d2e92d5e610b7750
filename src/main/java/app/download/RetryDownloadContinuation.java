package app.download;

import C2.e_2;
import E2.c_2;
import com.brivetor.streamla.download.OfflineDownloadManager;

/**
 * Resumption frame for retryDownload; it keeps only the manager and one string across the
 * suspension.
 */
public final class RetryDownloadContinuation extends c_2 {
    public OfflineDownloadManager L$0;
    public String L$1;
    public Object result;
    public int label;
    public final OfflineDownloadManager manager;

    public RetryDownloadContinuation(OfflineDownloadManager offlineDownloadManager, e_2 continuation) {
        super(continuation);
        this.manager = offlineDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // On resume the suspend function reads its state from this frame, so null stands for the
        // argument.
        return this.manager.retryDownload(null, this);
    }
}
