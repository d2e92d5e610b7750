/*
 * Picks one of two comparators once, in the constructor, and hands every comparison to it.
 */
package comparators;

import java.util.Comparator;

import app.ordering.SortComparator;

/**
 * The default orders of the live TV groups, picked by kind: 9 orders groups by their key (country
 * order, then name), 10 orders a group's categories by name, ignoring case; both as the folder
 * flows' {@link app.ui.home.FieldComparator} kinds 3 and 4 do.
 */
public final class FieldComparator implements Comparator<Object> {
    public final int kind;
    private final Comparator<Object> order;

    public FieldComparator(int kind) {
        this.kind = kind;
        // Only kind 9 gets the key order; every other kind, not just 10, gets the case-insensitive
        // name order.
        this.order = kind == 9
                ? new app.ui.home.FieldComparator(new SortComparator(11), 3)
                : new app.ui.home.FieldComparator(String.CASE_INSENSITIVE_ORDER, 4);
    }

    @Override
    public final int compare(Object first, Object second) {
        return this.order.compare(first, second);
    }
}
