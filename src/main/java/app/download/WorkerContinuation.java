package app.download;

import C2.e_2;
import E2.c_2;
import com.brivetor.streamla.download.DownloadWorker;

/**
 * Resumption frame for DownloadWorker.doWork; only the result and the label are kept.
 */
public final class WorkerContinuation extends c_2 {
    public Object result;
    public int label;
    public final DownloadWorker worker;

    public WorkerContinuation(DownloadWorker downloadWorker, e_2 continuation) {
        super(continuation);
        this.worker = downloadWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // doWork takes only the continuation, so this frame re-enters it directly.
        return this.worker.doWork(this);
    }
}
