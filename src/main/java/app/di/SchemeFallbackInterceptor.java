package app.di;

import app.certificates.A_2;
import app.certificates.B_2;
import app.certificates.C_2;
import app.certificates.H_2;
import app.certificates.I_2;
import app.certificates.L_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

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
public final class SchemeFallbackInterceptor implements C_2 {

    public static final SchemeFallbackInterceptor INSTANCE = new SchemeFallbackInterceptor();

    @Override
    public final L_2 a(h3.f_2 chain) {
        I_2 request = chain.e;
        try {
            return chain.b(request);
        } catch (Exception caught) {
            if (!(caught instanceof IOException)) {
                throw sneakyThrow(caught);
            }
            IOException originalException = (IOException) caught;
            if (originalException instanceof UnknownHostException
                || originalException instanceof SocketTimeoutException
                || chain.a.z) {
                throw sneakyThrow(originalException);
            }

            B_2 originalUrl = request.a;
            A_2 urlBuilder = originalUrl.f();
            String fallbackScheme = originalUrl.j ? "http" : "https";
            urlBuilder.i(fallbackScheme);
            int fallbackPort = switch (originalUrl.e) {
                case 80 -> 443;
                case 443 -> 80;
                default -> originalUrl.e;
            };
            urlBuilder.f(fallbackPort);
            B_2 fallbackUrl = urlBuilder.c();
            try {
                H_2 requestBuilder = request.c();
                requestBuilder.a = fallbackUrl;
                return chain.b(requestBuilder.b());
            } catch (Exception ignored) {
                if (!(ignored instanceof IOException)) {
                    throw sneakyThrow(ignored);
                }
                throw sneakyThrow(originalException);
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
