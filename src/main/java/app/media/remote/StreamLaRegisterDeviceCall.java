/*
 * Continuation for device registration: a resume stores the incoming result, sets the sign bit of
 * label and re-enters registerDevice with null and this object.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.StreamLaApi;

import java.io.Serializable;

public final class StreamLaRegisterDeviceCall extends E2.c_2 {
    public String savedUrl;
    public StreamLaApi savedApi;
    public Object result;
    public final StreamLaApi api;
    public int label;

    public StreamLaRegisterDeviceCall(StreamLaApi api, C2.e_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable registerDevice = this.api.registerDevice(null, this);
        // COROUTINE_SUSPENDED propagates so the caller suspends; a finished value is wrapped in a
        // new y2.i_2.
        return registerDevice == D2.a_2.COROUTINE_SUSPENDED ? registerDevice : new y2.i_2(registerDevice);
    }
}
