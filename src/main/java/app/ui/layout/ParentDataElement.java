/*
 * Modifier element that carries a single callback value. It folds and tests as a lone element and
 * chains onto other modifiers through a shared combiner. Equality and hashing use only value, so
 * the mutable owner field never affects whether two elements compare equal.
 */
package app.ui.layout;

import app.common.HashUtils;
import app.functions.ItemCallback;
import app.functions.SuspendFunction2;
import app.graphics.Intrinsics;
import app.ui.core.Modifier;
import app.ui.core.ModifierElement;

public final class ParentDataElement implements ModifierElement {
    public PaddingValues owner;
    public final ItemCallback value;

    public ParentDataElement(ItemCallback itemCallback) {
        this.value = itemCallback;
    }

    @Override
    public final boolean all(ItemCallback predicate) {
        // Only this element is tested, so the predicate result is returned directly.
        return ((Boolean) predicate.invoke(this)).booleanValue();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParentDataElement)) {
            return false;
        }
        return Intrinsics.areEqual(((ParentDataElement) o).value, this.value);
    }

    @Override
    public final Object foldIn(Object obj, SuspendFunction2 suspendFunction2) {
        return suspendFunction2.invoke(obj, this);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final Modifier then(Modifier modifier) {
        return HashUtils.combineModifiers(this, modifier);
    }
}
