/*
 * Holder with one public untyped item field, constructed from accessibility collection item info.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityCollectionItem {
    public Object item;

    public AccessibilityCollectionItem(AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo) {
    }
}
