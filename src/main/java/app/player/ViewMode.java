/*
 * Lists the three multiview grid sizes in their cycle order.
 */
package app.player;

/**
 * The multiview grid: two, four or six slots. The order is the layout cycle and the slot-count
 * mapping in {@link ModeSwitchMap}.
 */
public enum ViewMode {
    DUAL,
    QUAD,
    HEXA
}
