/*
 * Suspension state for DownloadWorker.doWork: result keeps the value it resumes with, and
 * invokeSuspend calls doWork again with this object so the work carries on from label.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.brivetor.streamla.download.DownloadWorker;

public final class WorkerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadWorker worker;

    public WorkerContinuation(DownloadWorker downloadWorker, Continuation continuation) {
        super(continuation);
        this.worker = downloadWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
