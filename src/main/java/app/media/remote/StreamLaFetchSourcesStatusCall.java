/*
 * Continuation for the sources-status request: each resume records the result, flags label and
 * calls fetchSourcesStatus again with this object as its only argument.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.StreamLaApi;

import java.io.Serializable;

public final class StreamLaFetchSourcesStatusCall extends E2.c_2 {
    public StreamLaApi savedApi;
    public Object result;
    public final StreamLaApi api;
    public int label;

    public StreamLaFetchSourcesStatusCall(StreamLaApi api, C2.e_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable sourcesStatus = this.api.fetchSourcesStatus(this);
        // The suspension marker passes through unchanged, while a finished value is wrapped in a
        // new y2.i_2.
        return sourcesStatus == D2.a_2.COROUTINE_SUSPENDED ? sourcesStatus : new y2.i_2(sourcesStatus);
    }
}
