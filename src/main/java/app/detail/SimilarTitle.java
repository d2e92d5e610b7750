/*
 * Pairs a catalog item with an optional channel id as an immutable value whose equality and hash
 * cover both fields. equals and hashCode take item first and channelId second, and a null
 * channelId contributes 0 to the hash.
 */
package app.detail;

import app.media.model.CatalogItem2;

import app.graphics.M_2;

public final class SimilarTitle {
    public final CatalogItem2 item;
    public final String channelId;

    public SimilarTitle(CatalogItem2 item, String channelId) {
        // item goes to t0 and is later hashed with no null check, while channelId may be null.
        M_2.t0(item, "item");
        this.item = item;
        this.channelId = channelId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SimilarTitle)) {
            return false;
        } else {
            SimilarTitle that = (SimilarTitle) other;
            if (!M_2.n0(this.item, that.item)) {
                return false;
            } else if (!M_2.n0(this.channelId, that.channelId)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Example: with a null channelId the hash is just item.hashCode() * 31; otherwise the
        // channelId hash is added to that product.
        int hash = this.item.hashCode() * 31;
        String channelId = this.channelId;
        return hash + (channelId == null ? 0 : channelId.hashCode());
    }

    @Override
    public final String toString() {
        return "SimilarTitle(item=" + this.item + ", channelId=" + this.channelId + ")";
    }
}
