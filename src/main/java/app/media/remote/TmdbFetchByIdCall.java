/*
 * Continuation for the lookup by id: each resume records the result, sets the sign bit of label
 * and calls fetchById again.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.TmdbApi;

public final class TmdbFetchByIdCall extends E2.c_2 {
    public TmdbApi savedApi;
    public String savedId;
    public Object result;
    public final TmdbApi api;
    public int label;

    public TmdbFetchByIdCall(TmdbApi tmdbApi, C2.e_2 continuation) {
        super(continuation);
        this.api = tmdbApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value is passed straight through, unwrapped.
        return this.api.fetchById(null, null, this);
    }
}
