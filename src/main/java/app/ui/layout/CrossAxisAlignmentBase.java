/*
 * Base for cross-axis alignments that also resolve items from an ItemList. A flat index is mapped
 * to the span that holds it, and that span's provider is asked for the item's type or key, using
 * the index local to the span.
 */
package app.ui.layout;

import app.functions.ItemCallback;
import app.lazy.DefaultItemKey;
import app.lazy.ItemList;
import app.lazy.ItemProvider;
import app.lazy.ItemSpan;
import app.text.FontStyleHolder;
import app.ui.unit.LayoutDirection;

public abstract class CrossAxisAlignmentBase {

    public static FontStyleHolder defaultFontStyle() {
        return FontStyleHolder.DEFAULT;
    }

    public static boolean isBreakCharacter(int i) {
        int type = Character.getType(i);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    public Object getItemType(int i) {
        ItemSpan spanAt = getItems().spanAt(i);
        int i2 = i - spanAt.start;
        return ((ItemProvider) spanAt.item).getType().invoke(Integer.valueOf(i2));
    }

    public Object getItemKey(int i) {
        ItemList items = getItems();
        ItemSpan spanAt = items.spanAt(i);
        int i2 = i - spanAt.start;
        ItemCallback key = ((ItemProvider) spanAt.item).getKey();
        Object invoke = key != null ? key.invoke(Integer.valueOf(i2)) : null;
        // Key callbacks see the local index, so span start 10 and i 13 gives 3. A missing key
        // callback or a null key falls back to DefaultItemKey with the global 13.
        return invoke != null ? invoke : new DefaultItemKey(i);
    }

    public abstract int calculateAlignment(int i, LayoutDirection layoutDirection);

    public abstract ItemList getItems();
}
