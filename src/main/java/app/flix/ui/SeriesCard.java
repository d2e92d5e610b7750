/*
 * Home-screen card for a series, identified by its name and an optional poster URL; equality
 * compares both fields, and the hash combines them.
 */
package app.flix.ui;

/**
 * A series card.
 *
 * @property name Series name.
 * @property posterUrl Poster URL, or null.
 */
public final class SeriesCard implements HomeCard {


	public final String name;

	public final String posterUrl;

	public SeriesCard(String name, String posterUrl) {
		app.graphics.M_2.t0(name, "name");
		this.name = name;
		this.posterUrl = posterUrl;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SeriesCard)) {
			return false;
		}
		SeriesCard card = (SeriesCard) other;
		String string = card.name;
		if (!app.graphics.M_2.n0(this.name, string)) {
			return false;
		}
		return app.graphics.M_2.n0(this.posterUrl, card.posterUrl);
	}

	@Override
	public final int hashCode() {
		// A null poster contributes 0, so the hash is 31 times the name hash plus the poster hash;
		// a name hash of 10 with no poster gives 310.
		int n = this.name.hashCode();
		String string = this.posterUrl;
		int posterHash = 0;
		if (string != null) {
			posterHash = string.hashCode();
		}
		return 31 * n + posterHash;
	}

	@Override
	public final String toString() {
		// The text form starts with the prefix Series rather than the class name.
		return "Series(name=" + this.name + ", posterUrl=" + this.posterUrl + ")";
	}

} // end class SeriesCard
