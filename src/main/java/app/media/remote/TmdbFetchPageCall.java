/*
 * Continuation for the page fetch: each resume stores the result, flags label and calls fetchPage
 * again with this object.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.TmdbApi;

public final class TmdbFetchPageCall extends E2.c_2 {
    public TmdbApi savedApi;
    public boolean savedFlag;
    public Object result;
    public final TmdbApi api;
    public int label;

    public TmdbFetchPageCall(TmdbApi tmdbApi, C2.e_2 continuation) {
        super(continuation);
        this.api = tmdbApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The result of fetchPage is returned directly, with no wrapping.
        return this.api.fetchPage(0, false, this);
    }
}
