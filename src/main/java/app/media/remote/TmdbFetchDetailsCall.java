/*
 * Continuation for the details fetch: a resume records the incoming result, sets the sign bit of
 * label and re-enters fetchDetails.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.TmdbApi;

public final class TmdbFetchDetailsCall extends E2.c_2 {
    public TmdbApi savedApi;
    public String savedId;
    public Object result;
    public final TmdbApi api;
    public int label;

    public TmdbFetchDetailsCall(TmdbApi tmdbApi, C2.e_2 continuation) {
        super(continuation);
        this.api = tmdbApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The result of fetchDetails, including the suspension marker, is returned unwrapped.
        return this.api.fetchDetails(0, this);
    }
}
