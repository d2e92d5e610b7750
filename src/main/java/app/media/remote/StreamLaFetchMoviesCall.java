/*
 * Continuation for the movie fetch: resuming stores the result, sets the sign bit of label and
 * re-enters fetchMovies with this object.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.StreamLaApi;

public final class StreamLaFetchMoviesCall extends E2.c_2 {
    public Object result;
    public int label;
    public final StreamLaApi api;

    public StreamLaFetchMoviesCall(StreamLaApi api, C2.e_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object movies = this.api.fetchMovies(0, 0, null, null, this);
        // Only a finished value gets wrapped in y2.i_2; the suspension marker is returned as-is.
        return movies == D2.a_2.COROUTINE_SUSPENDED ? movies : new y2.i_2(movies);
    }
}
