/*
 * Value describing one published update: its version string, download URL, size in bytes and
 * sha256 string. Equality covers all four fields.
 */
package app.update;

import androidx.media3.common.t_2;

import app.graphics.Intrinsics;

public final class Release {
    public final String version;
    public final String apkUrl;
    public final long sizeBytes;
    public final String sha256;

    /**
     * The size comes first in the parameter list, ahead of the three strings and unlike the field
     * order, so callers must put the long in front.
     */
    public Release(long sizeBytes, String version, String apkUrl, String sha256) {
        this.version = version;
        this.apkUrl = apkUrl;
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Release)) return false;
        Release other = (Release) o;
        if (!Intrinsics.areEqual(this.version, other.version)) return false;
        if (!Intrinsics.areEqual(this.apkUrl, other.apkUrl)) return false;
        if (this.sizeBytes != other.sizeBytes) return false;
        if (!Intrinsics.areEqual(this.sha256, other.sha256)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds version, apkUrl, the long size (as Long.hashCode would) and sha256, in that order,
        // with multiplier 31, matching the fields that equals compares.
        return this.sha256.hashCode() + ((int) (this.sizeBytes ^ (this.sizeBytes >>> 32)) + (this.version.hashCode() * 31 + this.apkUrl.hashCode()) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Release(version=");
        sb.append(this.version);
        sb.append(", apkUrl=");
        sb.append(this.apkUrl);
        sb.append(", sizeBytes=");
        sb.append(this.sizeBytes);
        sb.append(", sha256=");
        return t_2.q(sb, this.sha256, ")");
    }
}
