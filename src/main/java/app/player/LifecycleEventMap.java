/*
 * Maps each Lifecycle.Event ordinal to a switch case number: ON_STOP to 1, ON_START to 2, and
 * every other event to 0.
 */
package app.player;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[Lifecycle.Event.values().length];
    try {
      mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
