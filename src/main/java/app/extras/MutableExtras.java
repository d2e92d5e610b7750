package app.extras;

/**
 * Extras whose values can be edited.
 */
public final class MutableExtras extends Extras {
  /**
   * Copies the entries, so later puts do not change the initial extras.
   */
  public MutableExtras(Extras initialExtras) {
    values.putAll(initialExtras.values);
  }

  @Override
  public final Object get(ExtrasKey key) {
    return values.get(key);
  }

  /** Associates a [value] with a [key]. */
  public final void put(ExtrasKey key, Object value) {
    values.put(key, value);
  }

  /**
   * Create new empty [MutableExtras]. This creates an object that's associated with no other
   * extras.
   */
  public MutableExtras() {
    // Starts from the empty extras, so there is nothing to copy.
    this(EmptyExtras.EMPTY);
  }
}
