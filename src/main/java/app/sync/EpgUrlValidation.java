/*
 * Checks whether a configured XMLTV guide URL can be reached and returns an EpgProbe describing
 * the outcome. The URL is trimmed and rejected early if it is blank or not http(s). Otherwise a
 * HEAD request goes out through the repository's OkHttpClient, with a plain GET in its place when
 * the server refuses HEAD. Status, Content-Type, Content-Length and a gzip guess feed a readable
 * message; HTTP errors are worded by describeHttpError. It never suspends, and any Exception from
 * the requests becomes a probe marked unreachable, worded by describeFailure.
 */
package app.sync;

import app.graphics.KotlinRuntime;
import com.brivetor.streamla.data.repository.EpgRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class EpgUrlValidation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpgRepository repository;
    public final String url;

    public EpgUrlValidation(EpgRepository epgRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.repository = epgRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpgUrlValidation(this.repository, this.url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EpgUrlValidation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EpgRepository repository = this.repository;
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinRuntime.throwOnFailure(obj);
        // Trimming first means a string of spaces counts as blank, and the trimmed form is what
        // gets requested and reported.
        String trimmed = StringsKt.trim((CharSequence) this.url).toString();
        if (StringsKt.isBlank(trimmed)) {
            return new EpgProbe(trimmed, false, null, null, "No guide URL is configured.", 60);
        }
        if (!StringsKt.startsWith(trimmed, "http://", true) && !StringsKt.startsWith(trimmed, "https://", true)) {
            return new EpgProbe(trimmed, false, null, null,
                    "That is not an http(s) URL. An XMLTV guide URL usually ends in .xml, .xml.gz or xmltv.php.", 60);
        }
        EpgProbe probe;
        try {
            OkHttpClient client = repository.httpClient;
            Request.Builder headBuilder = new Request.Builder();
            headBuilder.url(trimmed);
            headBuilder.method("HEAD", null);
            Response headResponse = client.newCall(headBuilder.build()).execute();
            int code = headResponse.code();
            String contentType = headResponse.header("Content-Type");
            String contentLength = headResponse.header("Content-Length");
            Long length;
            if (contentLength != null) {
                // A non-numeric Content-Length gives null rather than an exception, so the size is
                // then left out of the message.
                length = StringsKt.toLongOrNull(contentLength);
            } else {
                length = null;
            }
            headResponse.close();
            // Servers that reject HEAD are probed again with a plain GET.
            if (code == 405 || code == 501) {
                OkHttpClient getClient = repository.httpClient;
                Request.Builder getBuilder = new Request.Builder();
                getBuilder.url(trimmed);
                Response getResponse = getClient.newCall(getBuilder.build()).execute();
                int getCode = getResponse.code();
                String getContentType = getResponse.header("Content-Type");
                getResponse.close();
                // Only 2xx counts as reachable. For example, a 404 gives reachable false and the
                // text from describeHttpError.
                boolean reachable = 200 <= getCode && getCode < 300;
                Integer status = new Integer(getCode);
                String message = 200 <= getCode && getCode < 300 ? "Server answered " + getCode + ". The guide is reachable."
                        : repository.describeHttpError(getCode, trimmed);
                // The GET branch returns at once and passes no length or gzip value.
                return new EpgProbe(trimmed, reachable, status, getContentType, message, 48);
            }
            boolean reachable = 200 <= code && code < 300;
            Integer status = new Integer(code);
            // Gzip is assumed when the URL ends in .gz in any case, or when the Content-Type
            // mentions gzip. For example, guide.XML.GZ counts.
            boolean gzipped = StringsKt.endsWith(trimmed, ".gz", true) || contentType != null && StringsKt.contains(contentType, "gzip", true);
            String message;
            if (200 <= code && code < 300) {
                StringBuilder builder = new StringBuilder();
                builder.append("Server answered " + code + ".");
                if (contentType != null) {
                    builder.append(" Content-Type: " + contentType + ".");
                }
                if (length != null) {
                    // Size is shown in whole kilobytes by integer division, so 1500 bytes shows as
                    // 1 KB and anything under 1024 bytes as 0 KB.
                    builder.append(" " + length.longValue() / 1024 + " KB.");
                }
                // A 2xx answer with an HTML content type is still marked reachable; only the
                // message warns that it is not a guide.
                if (contentType != null && StringsKt.contains(contentType, "html", true)) {
                    builder.append(" That is an HTML page, not XMLTV: the URL is probably a login or error page.");
                }
                message = builder.toString();
            } else {
                message = repository.describeHttpError(code, trimmed);
            }
            probe = new EpgProbe(trimmed, reachable, status, contentType, length, gzipped, message);
        } catch (Exception e) {
            // Exceptions from building or executing either request land here and give an
            // unreachable probe with no status.
            String message = repository.describeFailure(trimmed, e);
            probe = new EpgProbe(trimmed, false, null, null, message, 60);
        }
        return probe;
    }
}
