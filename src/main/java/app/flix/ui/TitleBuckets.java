/*
 * Holds three title lists reachable through getters; the first may be any List, while the other
 * two are stored as the very ArrayList instances passed in.
 */
package app.flix.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Three lists of titles.
 */
public final class TitleBuckets {


	public final List first;

	public final List second;

	public final List third;

	public TitleBuckets(List first, ArrayList second, ArrayList third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public final List getSecond() {
		return this.second;
	}

	public final List getFirst() {
		return this.first;
	}

	public final List getThird() {
		return this.third;
	}

} // end class TitleBuckets
