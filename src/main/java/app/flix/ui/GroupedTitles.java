package app.flix.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Two lists of titles and a map of titles by key.
 */
public final class GroupedTitles {


	public final Map byKey;

	public final List firstList;

	public final List secondList;

	/**
	 * byKey is a LinkedHashMap, so its iteration keeps insertion order.
	 */
	public GroupedTitles(List firstList, ArrayList secondList, LinkedHashMap byKey) {
		this.firstList = firstList;
		this.secondList = secondList;
		this.byKey = byKey;
	}

	public final Map getByKey() {
		return this.byKey;
	}

	public final List getFirstList() {
		return this.firstList;
	}

	public final List getSecondList() {
		return this.secondList;
	}

} // end class GroupedTitles
