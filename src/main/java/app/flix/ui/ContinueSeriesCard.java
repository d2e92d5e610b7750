package app.flix.ui;

import com.brivetor.streamla.domain.model.CatalogItem;

/**
 * Data for one series card in the continue-watching row.
 *
 * @property seriesName Display title for the series.
 * @property thumbnailUrl Image URL for the card, or null.
 * @property resumeEpisode Episode to resume, or null.
 * @property nextEpisode Next episode to play, or null.
 * @property label Text label of the card.
 * @property progress Watched progress of the card, or null.
 * @property lastWatchedAt Time of the last play of the series.
 */
public final class ContinueSeriesCard {


	public final String seriesName;

	public final String thumbnailUrl;

	public final CatalogItem resumeEpisode;

	public final CatalogItem nextEpisode;

	public final String label;

	public final Float progress;

	public final long lastWatchedAt;

	public ContinueSeriesCard(String seriesName, String thumbnailUrl, CatalogItem resumeEpisode, CatalogItem nextEpisode, String label, Float progress, long lastWatchedAt) {
		app.graphics.M_2.t0(seriesName, "seriesName");
		app.graphics.M_2.t0(label, "label");
		this.seriesName = seriesName;
		this.thumbnailUrl = thumbnailUrl;
		this.resumeEpisode = resumeEpisode;
		this.nextEpisode = nextEpisode;
		this.label = label;
		this.progress = progress;
		this.lastWatchedAt = lastWatchedAt;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ContinueSeriesCard)) {
			return false;
		}
		ContinueSeriesCard card = (ContinueSeriesCard) other;
		String string = card.seriesName;
		if (!app.graphics.M_2.n0(this.seriesName, string)) {
			return false;
		}
		if (!app.graphics.M_2.n0(this.thumbnailUrl, card.thumbnailUrl)) {
			return false;
		}
		if (!app.graphics.M_2.n0(this.resumeEpisode, card.resumeEpisode)) {
			return false;
		}
		if (!app.graphics.M_2.n0(this.nextEpisode, card.nextEpisode)) {
			return false;
		}
		if (!app.graphics.M_2.n0(this.label, card.label)) {
			return false;
		}
		if (!app.graphics.M_2.n0(this.progress, card.progress)) {
			return false;
		}
		// Compares the epoch value directly because it is a primitive long.
		return this.lastWatchedAt == card.lastWatchedAt;
	}

	@Override
	public final int hashCode() {
		int hash = this.seriesName.hashCode() * 31;
		String thumbnailUrl = this.thumbnailUrl;
		int progressHash = 0;
		hash = 31 * (hash +
				(thumbnailUrl == null ? 0 : thumbnailUrl.hashCode()));
		CatalogItem resumeEpisode = this.resumeEpisode;
		hash = 31 * (hash +
				(resumeEpisode == null ? 0 : resumeEpisode.hashCode()));
		CatalogItem nextEpisode = this.nextEpisode;
		hash = 31 * (hash +
				(nextEpisode == null ? 0 : nextEpisode.hashCode()));
		hash = A.e_2.q(this.label, hash, 31);
		Float f = this.progress;
		if (f != null) {
			progressHash = f.hashCode();
		}
		hash = 31 * (hash + progressHash);
		// Folds the high 32 bits into the low ones, the same way Long.hashCode does.
		int timeHash = (int) (this.lastWatchedAt ^ this.lastWatchedAt >>> 32);
		return hash + timeHash;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ContinueSeriesCard(seriesName=");
		sb.append(this.seriesName);
		sb.append(", thumbnailUrl=");
		sb.append(this.thumbnailUrl);
		sb.append(", resumeEpisode=");
		sb.append(this.resumeEpisode);
		sb.append(", nextEpisode=");
		sb.append(this.nextEpisode);
		sb.append(", label=");
		sb.append(this.label);
		sb.append(", progress=");
		sb.append(this.progress);
		sb.append(", lastWatchedAt=");
		return A.e_2.A(sb, this.lastWatchedAt, ")");
	}

} // end class ContinueSeriesCard
