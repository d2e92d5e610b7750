/*
 * Pairs a list of recommended movies with a list of recommended series; equality compares both
 * lists, and the hash is 31 times the movies hash plus the series hash.
 */
package app.flix.ui;

import java.util.List;

/**
 * Recommended movies and series.
 */
public final class Recommendations {


	public final List movies;

	public final List series;

	public Recommendations(List movies, List series) {
		this.movies = movies;
		this.series = series;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Recommendations)) {
			return false;
		}
		Recommendations recommendations = (Recommendations) other;
		if (!app.graphics.M_2.n0(this.movies, recommendations.movies)) {
			return false;
		}
		return app.graphics.M_2.n0(this.series, recommendations.series);
	}

	@Override
	public final int hashCode() {
		// For example, list hashes of 2 and 5 give 2 * 31 + 5 = 67.
		return this.movies.hashCode() * 31
				+ this.series.hashCode();
	}

	@Override
	public final String toString() {
		return "Recommendations(movies=" + this.movies + ", series=" + this.series + ")";
	}

} // end class Recommendations
