/*
 * Runs one HTTP request through the api's client and turns the reply into a JSONObject, or into an
 * IOException carrying the server's error message. create builds a fresh instance bound to the
 * same api and request and keeps the scope argument. invoke creates such an instance and
 * immediately runs invokeSuspend, which does all the work without suspending.
 */
package app.media.remote;

import android.util.Log;

import com.brivetor.streamla.data.network.StreamLaApi;

import java.io.IOException;

import org.json.JSONObject;

public final class JsonRequestCoroutine extends E2.i_2 implements K2.e_2 {
    public Object scope;
    public final StreamLaApi api;
    public final app.certificates.I_2 request;

    public JsonRequestCoroutine(StreamLaApi api, app.certificates.I_2 request, C2.e_2 completion) {
        super(2, completion);
        this.api = api;
        this.request = request;
    }

    @Override
    public final C2.e_2 create(Object obj, C2.e_2 continuation) {
        JsonRequestCoroutine jsonRequestCoroutine = new JsonRequestCoroutine(this.api, this.request, continuation);
        jsonRequestCoroutine.scope = obj;
        return jsonRequestCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JsonRequestCoroutine) create((T2.B_2) obj, (C2.e_2) obj2)).invokeSuspend(y2.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.certificates.I_2 request = this.request;
        D2.a_2 coroutineSuspended = D2.a_2.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        T2.B_2 coroutineScope = (T2.B_2) this.scope;
        try {
            // The call completes here before the status is read; the response is then passed to v0
            // on both the failure and the success path below.
            app.certificates.L_2 httpResponse = this.api.httpClient.b(request).f();
            int i = httpResponse.n;
            JSONObject jSONObject2;
            try {
                String str = null;
                app.certificates.O_2 responseBody = httpResponse.q;
                String x = responseBody != null ? responseBody.x() : null;
                if (!httpResponse.p()) {
                    if (x != null) {
                        Object parsed;
                        try {
                            parsed = new JSONObject(x);
                        } catch (Throwable th) {
                            parsed = app.graphics.M_2.B0(th);
                        }
                        JSONObject jSONObject = (JSONObject) (parsed instanceof y2.h_2 ? null : parsed);
                        JSONObject optJSONObject = jSONObject != null ? jSONObject.optJSONObject("error") : null;
                        if (optJSONObject != null) {
                            // optString returns an empty string when error has no message, so such
                            // a reply yields an empty exception message rather than the status
                            // fallback.
                            str = optJSONObject.optString("message");
                        }
                    }
                    Log.w("StreamLA.Api", request.b + " " + request.a.b() + " -> " + i + " " + str);
                    if (str == null) {
                        // Example: status 404 with body {"error":{"message":"Not found"}} gives
                        // IOException("Not found"), while a 404 with no body or a non-JSON body
                        // gives "Server returned 404".
                        str = "Server returned " + i;
                    }
                    throw new IOException(str);
                }
                // A null body, or one for which S2.o_2.V0 is true, yields null; malformed JSON
                // throws here and is wrapped in an IOException by the outer handler.
                jSONObject2 = (x == null || S2.o_2.V0(x)) ? null : new JSONObject(x);
            } catch (Throwable th) {
                app.graphics.M_2.v0(httpResponse, th);
                throw th;
            }
            app.graphics.M_2.v0(httpResponse, null);
            return jSONObject2;
        } catch (IOException e) {
            // IOExceptions, including the one built above for error replies, pass through
            // unchanged; any other Exception is wrapped with its message, or "Request failed" when
            // it has none.
            throw sneakyThrow(e);
        } catch (Exception e2) {
            throw sneakyThrow(new IOException(e2.getMessage() != null ? e2.getMessage() : "Request failed", e2));
        }
    }

    // Rethrows checked exceptions without declaring them, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original exception is thrown as-is; the return
        // type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
