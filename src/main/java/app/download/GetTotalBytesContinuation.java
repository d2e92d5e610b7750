/*
 * Suspension state for OfflineDownloadManager.getTotalBytes. That method takes no other argument
 * and no L$ fields are kept, so invokeSuspend only stores the resume value and re-enters the
 * method with this object.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.brivetor.streamla.download.OfflineDownloadManager;

public final class GetTotalBytesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OfflineDownloadManager manager;

    public GetTotalBytesContinuation(OfflineDownloadManager offlineDownloadManager, Continuation continuation) {
        super(continuation);
        this.manager = offlineDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.manager.getTotalBytes(this);
    }
}
