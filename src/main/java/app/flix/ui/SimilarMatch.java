/*
 * Value pairing a CatalogItem2 with an optional movie and an optional series folder. equals and
 * hashCode use all three.
 */
package app.flix.ui;

import app.media.model.CatalogItem2;
import com.brivetor.streamla.domain.model.FlixTitle;

public final class SimilarMatch {
    public final CatalogItem2 item;
    public final FlixTitle movie;
    public final SeriesFolder series;

    /**
     * The int is a mask. Bit value 2 forces movie to null and bit value 4 forces series to null,
     * whatever was passed. For example, 6 keeps only item, while 0 keeps all three arguments.
     */
    public SimilarMatch(CatalogItem2 catalogItem2, FlixTitle flixTitle, SeriesFolder seriesFolder, int i) {
        this.item = catalogItem2;
        this.movie = (i & 2) != 0 ? null : flixTitle;
        this.series = (i & 4) != 0 ? null : seriesFolder;
    }

    /**
     * item.hashCode() is called directly, so item must be non-null. A null movie or series
     * contributes 0.
     */
    public final int hashCode() {
        int hashCode = this.item.hashCode() * 31;
        FlixTitle flixTitle = this.movie;
        int hashCode2 = (hashCode + (flixTitle == null ? 0 : flixTitle.hashCode())) * 31;
        SeriesFolder seriesFolder = this.series;
        return hashCode2 + (seriesFolder != null ? seriesFolder.hashCode() : 0);
    }

    public final String toString() {
        return "SimilarMatch(item=" + this.item + ", movie=" + this.movie + ", series=" + this.series + ")";
    }

    /**
     * Same reference is equal at once, and null or another type is not. Otherwise all three fields
     * must pass n0 pairwise.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimilarMatch)) {
            return false;
        }
        SimilarMatch similarMatch = (SimilarMatch) obj;
        return app.graphics.M_2.n0(this.item, similarMatch.item) && app.graphics.M_2.n0(this.movie, similarMatch.movie) && app.graphics.M_2.n0(this.series, similarMatch.series);
    }
}
