/*
 * Continuation for starting pairing: each resume records the result, flags label and calls
 * startPairing again with this object.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.StreamLaApi;

public final class StreamLaStartPairingCall extends E2.c_2 {
    public Object result;
    public int label;
    public final StreamLaApi api;

    public StreamLaStartPairingCall(StreamLaApi api, C2.e_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object startPairing = this.api.startPairing(this);
        // Only a finished value is wrapped in y2.i_2; the suspension marker is returned unchanged.
        return startPairing == D2.a_2.COROUTINE_SUSPENDED ? startPairing : new y2.i_2(startPairing);
    }
}
