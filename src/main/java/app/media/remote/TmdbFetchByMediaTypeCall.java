/*
 * Continuation for the lookup by media type: resuming stores the result, flags label and calls the
 * static fetchByMediaType with the api passed explicitly.
 */
package app.media.remote;

import app.media.types.MediaType;

import com.brivetor.streamla.data.network.TmdbApi;

public final class TmdbFetchByMediaTypeCall extends E2.c_2 {
    public TmdbApi savedApi;
    public MediaType savedMovie;
    public Object result;
    public final TmdbApi api;
    public int label;

    public TmdbFetchByMediaTypeCall(TmdbApi tmdbApi, C2.e_2 continuation) {
        super(continuation);
        this.api = tmdbApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The api goes in as the first argument because this method is static; its result is
        // returned unwrapped.
        return TmdbApi.fetchByMediaType(this.api, null, null, this);
    }
}
