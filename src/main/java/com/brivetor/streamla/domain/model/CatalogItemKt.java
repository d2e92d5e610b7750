/*
 * Provides one shared newest-first comparator for catalog items. Callers fetch it through
 * getNewestFirst rather than building their own ordering.
 */
package com.brivetor.streamla.domain.model;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class CatalogItemKt {
    private static final Comparator<CatalogItem> NewestFirst;

    // Highest added order first; ties ordered by channel number, highest first (missing numbers count as 0).
    static {
        // Null added orders sort first in natural order, but the arguments are swapped below, so
        // items without an added order end up last. Example: added orders 5, null and 9 sort as 9,
        // 5, null.
        Comparator addedOrderComparator = ComparisonsKt.nullsFirst(ComparisonsKt.naturalOrder());
        Comparator<CatalogItem> comparator2 = (first, second) ->
                addedOrderComparator.compare(second.getAddedOrder(), first.getAddedOrder());
        NewestFirst = (first, second) -> {
            int i = comparator2.compare(first, second);
            if(i != 0) {
                return i;
            }
            Integer secondNumber = second.getChannelNumber();
            Integer firstNumber = first.getChannelNumber();
            return ComparisonsKt.compareValues(secondNumber == null ? Integer.valueOf(0) : secondNumber,
                    firstNumber == null ? Integer.valueOf(0) : firstNumber);
        };
    }

    public static Comparator<CatalogItem> getNewestFirst() {
        return CatalogItemKt.NewestFirst;
    }

}
