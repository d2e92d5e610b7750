/*
 * Keeps the suspended state of OfflineDownloadManager.createOutputFile: L$0 to L$4 hold its saved
 * values, including a DownloadEntity and three Strings, result holds the value it resumes with,
 * and label marks its resume point.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.brivetor.streamla.data.db.entity.DownloadEntity;
import com.brivetor.streamla.download.OfflineDownloadManager;

public final class CreateOutputFileContinuation extends ContinuationImpl {
    public OfflineDownloadManager L$0;
    public DownloadEntity L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public Object result;
    public int label;
    public final OfflineDownloadManager manager;

    public CreateOutputFileContinuation(OfflineDownloadManager offlineDownloadManager, Continuation continuation) {
        super(continuation);
        this.manager = offlineDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-entry goes through createOutputFile itself, passing this object as the continuation
        // to resume from.
        return this.manager.createOutputFile(null, this);
    }
}
