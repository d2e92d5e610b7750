/*
 * Pairs an array of keys with a single value; the array is stored as given.
 */
package app.flix.ui;

public final class KeyedValue {

	public final Object[] keys;

	public final Object value;

	public KeyedValue(Object[] keys, Object value) {
		app.graphics.M_2.t0(keys, "keys");
		this.keys = keys;
		this.value = value;
	}
} // end class KeyedValue
