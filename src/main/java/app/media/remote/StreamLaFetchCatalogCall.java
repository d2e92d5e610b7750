/*
 * Continuation for the catalog fetch: when resumed it records the incoming result, marks itself
 * resumed and re-enters fetchCatalog with itself as the last argument.
 */
package app.media.remote;

import com.brivetor.streamla.data.network.StreamLaApi;

public final class StreamLaFetchCatalogCall extends E2.c_2 {
    public int savedIndex;
    public StreamLaApi savedApi;
    public Object result;
    public int label;
    public final StreamLaApi api;

    public StreamLaFetchCatalogCall(StreamLaApi api, C2.e_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin convention for flagging a continuation as
        // resumed.
        this.label |= Integer.MIN_VALUE;
        app.certificates.D_2 mediaType = StreamLaApi.JSON_MEDIA_TYPE;
        Object fetchCatalog = this.api.fetchCatalog(null, 0, 0, null, null, this);
        // The suspension marker passes through so the caller suspends too; any other value is
        // wrapped in a new y2.i_2.
        return fetchCatalog == D2.a_2.COROUTINE_SUSPENDED ? fetchCatalog : new y2.i_2(fetchCatalog);
    }
}
