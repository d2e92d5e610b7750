/*
 * Adds a browser-style User-Agent and a wildcard Accept header to each outgoing OkHttp request
 * that lacks them, then passes the rebuilt request down the chain.
 */
package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The builder starts from the existing request, so headers set by callers are kept and
        // only missing ones are added.
        Request.Builder requestBuilder = request.newBuilder();

        // Only set if not already present
        if (request.header("User-Agent") == null) {
            requestBuilder.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        }

        if (request.header("Accept") == null) {
            requestBuilder.header("Accept", "*/*");
        }

        return chain.proceed(requestBuilder.build());
    }
}
