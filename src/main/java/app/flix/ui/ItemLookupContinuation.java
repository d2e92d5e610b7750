/*
 * Continuation frame for the model's findChannel. It carries a CatalogItem slot, and on resume it
 * stores the result, sets the sign bit of state and calls findChannel again with null and itself.
 */
package app.flix.ui;

import com.brivetor.streamla.domain.model.CatalogItem;
import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

public final class ItemLookupContinuation extends E2.c_2 {
    public CatalogItem item;
    public Object result;
    public int state;
    public final FlixViewModel model;

    public ItemLookupContinuation(FlixViewModel flixViewModel, C2.e_2 continuation) {
        super(continuation);
        this.model = flixViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.model.findChannel(null, this);
    }
}
