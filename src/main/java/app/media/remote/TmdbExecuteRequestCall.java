/*
 * Continuation for a single request execution: a resume stores the incoming result, flags label
 * and re-enters executeRequest with this object as its last argument.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.TmdbApi;

public final class TmdbExecuteRequestCall extends E2.c_2 {
    public TmdbApi savedApi;
    public app.certificates.I_2 savedRequest;
    public int savedPage;
    public int savedCount;
    public int savedIndex;
    public int savedLimit;
    public Object result;
    public final TmdbApi api;
    public int label;

    public TmdbExecuteRequestCall(TmdbApi tmdbApi, C2.e_2 continuation) {
        super(continuation);
        this.api = tmdbApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever executeRequest returns, including the suspension marker, is passed back without
        // any wrapping.
        return this.api.executeRequest(null, 0, this);
    }
}
