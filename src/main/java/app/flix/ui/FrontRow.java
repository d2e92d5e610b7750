package app.flix.ui;

import java.util.List;

/**
 * One row of the front screen.
 *
 * @property key Row key.
 * @property title Row header text.
 * @property items Items of the row.
 */
public final class FrontRow {


	public final String key;

	public final String title;

	public final List items;

	public FrontRow(String key, String title, List items) {
		app.graphics.M_2.t0(key, "key");
		app.graphics.M_2.t0(title, "title");
		app.graphics.M_2.t0(items, "items");
		this.key = key;
		this.title = title;
		this.items = items;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FrontRow)) {
			return false;
		}
		FrontRow row = (FrontRow) other;
		String string = row.key;
		if (!app.graphics.M_2.n0(this.key, string)) {
			return false;
		}
		if (!app.graphics.M_2.n0(this.title, row.title)) {
			return false;
		}
		// Compares items by the list's own equals, so two rows with the same key and title but
		// different items differ.
		return app.graphics.M_2.n0(this.items, row.items);
	}

	@Override
	public final int hashCode() {
		int n = this.key.hashCode();
		n = A.e_2.q(this.title, 31 * n, 31);
		// Title and items are part of the hash, matching equals.
		return n + this.items.hashCode();
	}

	@Override
	public final String toString() {
		return "FrontRow(key=" + this.key + ", title=" + this.title + ", items=" + this.items + ")";
	}

} // end class FrontRow
