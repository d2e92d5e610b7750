/*
 * Stateless OkHttp interceptor, shared through INSTANCE, that may call chain.proceed twice on the
 * same chain: once with the caller's request and once with a rewritten URL. intercept declares no
 * checked exceptions, so every failure leaves through sneakyThrow, which rethrows the exception
 * object unchanged.
 */
package app.di;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries a single HTTP request once with the opposite scheme (http↔https), but only
 * when the initial attempt failed with an [IOException] and hasn't been cancelled.
 *
 * ### Design constraints
 * - Attempts the request exactly as the caller constructed it first, including the
 *   original port.
 * - On the fallback, port 80 becomes 443 and port 443 becomes 80; any other port is kept.
 *   If port 80 on an HTTPS URL fails, it tries HTTP on port 443.
 * - If the first attempt succeeds, no fallback is attempted.
 * - If the fallback itself fails, the original exception is rethrown.
 * - Does not retry on [UnknownHostException] or [SocketTimeoutException] subclass
 *   failures.
 */
public final class SchemeFallbackInterceptor implements Interceptor {

    public static final SchemeFallbackInterceptor INSTANCE = new SchemeFallbackInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (Exception caught) {
            // Only Exceptions are caught, so Errors pass straight through; a non-IO exception is
            // rethrown as is and never triggers the fallback.
            if (!(caught instanceof IOException)) {
                throw sneakyThrow(caught);
            }
            IOException originalException = (IOException) caught;
            if (originalException instanceof UnknownHostException
                || originalException instanceof SocketTimeoutException
                || chain.call().isCanceled()) {
                throw sneakyThrow(originalException);
            }

            HttpUrl originalUrl = request.url();
            HttpUrl.Builder urlBuilder = originalUrl.newBuilder();
            String fallbackScheme = originalUrl.isHttps() ? "http" : "https";
            urlBuilder.scheme(fallbackScheme);
            int fallbackPort = switch (originalUrl.port()) {
                case 80 -> 443;
                case 443 -> 80;
                default -> originalUrl.port();
            };
            urlBuilder.port(fallbackPort);
            HttpUrl fallbackUrl = urlBuilder.build();
            try {
                // The new request is built from the original, so only the URL differs.
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.url(fallbackUrl);
                return chain.proceed(requestBuilder.build());
            } catch (Exception ignored) {
                if (!(ignored instanceof IOException)) {
                    throw sneakyThrow(ignored);
                }
                // The fallback's own IOException is dropped; the caller sees the first attempt's
                // exception.
                throw sneakyThrow(originalException);
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the given throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }
}
