/*
 * Immutable result of probing an EPG URL: whether it was reachable, an optional HTTP code, content
 * type and length, whether the body looks gzipped, and a detail message. The full constructor
 * checks url and detail. A second constructor fills httpCode and contentType from a bit mask and
 * fixes the rest. Equality and hashing cover all seven fields.
 */
package app.sync;

import androidx.media3.common.Util2;

import app.graphics.KotlinSupport;

public final class EpgProbe {
    public final String url;
    public final boolean reachable;
    public final Integer httpCode;
    public final String contentType;
    public final Long contentLength;
    public final boolean looksGzipped;
    public final String detail;

    public EpgProbe(String url, boolean reachable, Integer httpCode, String contentType, Long contentLength, boolean looksGzipped, String detail) {
        // url and detail are the only references checked here; httpCode, contentType and
        // contentLength may be null.
        KotlinSupport.checkNotNullParameter(url, "url");
        KotlinSupport.checkNotNullParameter(detail, "detail");
        this.url = url;
        this.reachable = reachable;
        this.httpCode = httpCode;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.looksGzipped = looksGzipped;
        this.detail = detail;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpgProbe)) {
            return false;
        }
        EpgProbe epgProbe = (EpgProbe) other;
        // The three nullable fields are compared with areEqual, and the two booleans with ==.
        return KotlinSupport.areEqual(this.url, epgProbe.url) && this.reachable == epgProbe.reachable && KotlinSupport.areEqual(this.httpCode, epgProbe.httpCode) && KotlinSupport.areEqual(this.contentType, epgProbe.contentType) && KotlinSupport.areEqual(this.contentLength, epgProbe.contentLength) && this.looksGzipped == epgProbe.looksGzipped && KotlinSupport.areEqual(this.detail, epgProbe.detail);
    }

    public final int hashCode() {
        // Booleans contribute 1231 when true and 1237 when false, and null optional fields
        // contribute 0. detail is added last, without a further multiply.
        int hashCode = ((this.url.hashCode() * 31) + (this.reachable ? 1231 : 1237)) * 31;
        Integer code = this.httpCode;
        int hashCode2 = (hashCode + (code == null ? 0 : code.hashCode())) * 31;
        String type = this.contentType;
        int hashCode3 = (hashCode2 + (type == null ? 0 : type.hashCode())) * 31;
        Long length = this.contentLength;
        return this.detail.hashCode() + ((((hashCode3 + (length != null ? length.hashCode() : 0)) * 31) + (this.looksGzipped ? 1231 : 1237)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EpgProbe(url=");
        sb.append(this.url);
        sb.append(", reachable=");
        sb.append(this.reachable);
        sb.append(", httpCode=");
        sb.append(this.httpCode);
        sb.append(", contentType=");
        sb.append(this.contentType);
        sb.append(", contentLength=");
        sb.append(this.contentLength);
        sb.append(", looksGzipped=");
        sb.append(this.looksGzipped);
        sb.append(", detail=");
        // The builder, detail and the closing parenthesis go to Util2.concat, whose result is
        // returned.
        return Util2.concat(sb, this.detail, ")");
    }

    // Set bits in defaultMask mark arguments that take their default values.
    public EpgProbe(String url, boolean reachable, Integer httpCode, String contentType, String detail, int defaultMask) {
        // For example, mask 4 gives a null httpCode while keeping contentType, and mask 12 nulls
        // both. contentLength is always passed as null and looksGzipped as false, and mask bits
        // other than 4 and 8 are ignored.
        this(url, reachable, (defaultMask & 4) != 0 ? null : httpCode, (defaultMask & 8) != 0 ? null : contentType, null, false, detail);
    }
}
