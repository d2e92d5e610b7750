/*
 * Home-screen card wrapping one catalog item; equality depends only on the item, and the hash and
 * text form are taken from the item as well.
 */
package app.flix.ui;

import com.brivetor.streamla.domain.model.CatalogItem;

/**
 * A movie card.
 *
 * @property item The movie's catalog item.
 */
public final class MovieCard implements HomeCard {


	public final CatalogItem item;

	public MovieCard(CatalogItem item) {
		app.graphics.M_2.t0(item, "item");
		this.item = item;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof MovieCard)) {
			return false;
		}
		MovieCard card = (MovieCard) other;
		if (!app.graphics.M_2.n0(this.item, card.item)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return this.item.hashCode();
	}

	@Override
	public final String toString() {
		// The text form starts with the prefix Movie rather than the class name.
		return "Movie(item=" + this.item + ")";
	}

} // end class MovieCard
