package app.download;

import C2.e_2;
import E2.c_2;
import com.brivetor.streamla.download.OfflineDownloadManager;

/**
 * Resumption frame for getPlayableUri, which keeps the manager and an id string across the
 * suspension.
 */
public final class GetPlayableUriContinuation extends c_2 {
    public OfflineDownloadManager L$0;
    public String L$1;
    public Object result;
    public int label;
    public final OfflineDownloadManager manager;

    public GetPlayableUriContinuation(OfflineDownloadManager offlineDownloadManager, e_2 continuation) {
        super(continuation);
        this.manager = offlineDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The null argument is replaced on resume by the saved L$1 field.
        return this.manager.getPlayableUri(null, this);
    }
}
