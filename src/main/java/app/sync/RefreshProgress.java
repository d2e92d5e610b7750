/*
 * Immutable snapshot of an import's progress: its stage, bytes read against a total, and channels
 * saved against a total. The only constructor takes a default mask, and equality, hash and
 * toString cover all five fields.
 */
package app.sync;

public final class RefreshProgress {
    public final long bytesRead;
    public final int channelsSaved;
    public final int channelsTotal;
    public final ImportState stage;
    public final long totalBytes;

    /**
     * Mask bit 1 is never tested, so stage is always the passed value.
     */
    public RefreshProgress(ImportState stage, long bytesRead, long totalBytes, int channelsSaved, int channelsTotal, int defaultMask) {
        // Set bits in defaultMask mark arguments that take their default values.
        bytesRead = (defaultMask & 2) != 0 ? 0L : bytesRead;
        // totalBytes defaults to -1 rather than 0. For example, mask 6 yields bytesRead 0 and
        // totalBytes -1, while the channel counts stay as passed.
        totalBytes = (defaultMask & 4) != 0 ? -1L : totalBytes;
        channelsSaved = (defaultMask & 8) != 0 ? 0 : channelsSaved;
        channelsTotal = (defaultMask & 16) != 0 ? 0 : channelsTotal;
        this.stage = stage;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
        this.channelsSaved = channelsSaved;
        this.channelsTotal = channelsTotal;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshProgress)) {
            return false;
        }
        RefreshProgress refreshProgress = (RefreshProgress) other;
        return this.stage == refreshProgress.stage && this.bytesRead == refreshProgress.bytesRead && this.totalBytes == refreshProgress.totalBytes && this.channelsSaved == refreshProgress.channelsSaved && this.channelsTotal == refreshProgress.channelsTotal;
    }

    public final int hashCode() {
        int hashCode = this.stage.hashCode() * 31;
        long read = this.bytesRead;
        // Each long is folded to an int by xoring its high and low halves, as Long.hashCode does;
        // for totalBytes -1 that gives 0.
        int result = (hashCode + ((int) (read ^ (read >>> 32)))) * 31;
        long total = this.totalBytes;
        return ((((result + ((int) (total ^ (total >>> 32)))) * 31) + this.channelsSaved) * 31) + this.channelsTotal;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RefreshProgress(stage=");
        sb.append(this.stage);
        sb.append(", bytesRead=");
        sb.append(this.bytesRead);
        sb.append(", totalBytes=");
        sb.append(this.totalBytes);
        sb.append(", channelsSaved=");
        sb.append(this.channelsSaved);
        sb.append(", channelsTotal=");
        return sb.append(this.channelsTotal).append(")").toString();
    }
}
