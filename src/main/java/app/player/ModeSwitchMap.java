/*
 * Maps ViewMode ordinals 0, 1 and 2 to case numbers 1, 2 and 3; each write is wrapped, so a
 * missing enum field leaves that entry at 0.
 */
package app.player;

public abstract class ModeSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[ViewMode.values().length];
    try {
      ViewMode mode = ViewMode.DUAL;
      mapping[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ViewMode mode = ViewMode.DUAL;
      mapping[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ViewMode mode = ViewMode.DUAL;
      mapping[2] = 3;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
