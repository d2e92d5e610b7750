package network;

import app.certificates.C_2;
import app.certificates.H_2;
import app.certificates.I_2;
import app.certificates.L_2;

/**
 * Adds User-Agent and Accept only where the request lacks them, so headers set by callers always
 * win.
 */
public final class UserAgentInterceptor implements C_2 {
    @Override
    public L_2 a(h3.f_2 chain) {
        I_2 request = chain.e;
        H_2 requestBuilder = request.c();

        // Only set if not already present
        if (request.c.a("User-Agent") == null) {
            requestBuilder.d("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        }

        if (request.c.a("Accept") == null) {
            requestBuilder.d("Accept", "*/*");
        }

        // The request is rebuilt from the builder even when no header was added.
        return chain.b(requestBuilder.b());
    }
}
