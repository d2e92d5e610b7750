package app.extras;

/** Extras that are always empty. */
public final class EmptyExtras extends Extras {
  /**
   * Shared instance; it holds no values, so one is enough.
   */
  public static final EmptyExtras EMPTY = new EmptyExtras();

  @Override
  public final Object get(ExtrasKey key) {
    return null;
  }
}
