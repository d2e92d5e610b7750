/*
 * Continuation for the live-channel fetch: each resume stores the incoming result, flags label and
 * calls fetchLiveChannels again with this object as its continuation.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.StreamLaApi;

public final class StreamLaFetchLiveChannelsCall extends E2.c_2 {
    public Object result;
    public int label;
    public final StreamLaApi api;

    public StreamLaFetchLiveChannelsCall(StreamLaApi api, C2.e_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object liveChannels = this.api.fetchLiveChannels(0, 0, null, null, this);
        // COROUTINE_SUSPENDED is returned unchanged; a finished value is wrapped in a new y2.i_2.
        return liveChannels == D2.a_2.COROUTINE_SUSPENDED ? liveChannels : new y2.i_2(liveChannels);
    }
}
