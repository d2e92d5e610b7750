package app.flix.ui;

/**
 * Source title from which recommendations are made.
 *
 * @property title Source title.
 * @property year Year of the source, or null.
 * @property isSeries True when the source is a series.
 */
public final class RecommendSeed {


	public final String title;

	public final String year;

	public final boolean isSeries;

	public RecommendSeed(String title, String year, boolean isSeries) {
		app.graphics.M_2.t0(title, "title");
		this.title = title;
		this.year = year;
		this.isSeries = isSeries;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof RecommendSeed)) {
			return false;
		}
		RecommendSeed seed = (RecommendSeed) other;
		String string = seed.title;
		if (!app.graphics.M_2.n0(this.title, string)) {
			return false;
		}
		if (!app.graphics.M_2.n0(this.year, seed.year)) {
			return false;
		}
		// Series flag takes part in equality, so a movie and a series with the same title and year
		// differ.
		return this.isSeries == seed.isSeries;
	}

	@Override
	public final int hashCode() {
		int n = this.title.hashCode();
		String string = this.year;
		int yearHash = 0;
		if (string != null) {
			yearHash = string.hashCode();
		}
		// Uses 1231 and 1237 for true and false, the same values as Boolean.hashCode.
		return 31 * (31 * n + yearHash)
				+ (this.isSeries ? 1231 : 1237);
	}

	@Override
	public final String toString() {
		return "RecommendSeed(title=" + this.title + ", year=" + this.year + ", isSeries=" + this.isSeries + ")";
	}

} // end class RecommendSeed
