package ui.navigation;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.graphics.KotlinSupport;

import java.lang.ref.WeakReference;
import java.util.UUID;

import saveable.SaveableStateHolder;

/**
 * A view model that ties one back stack entry to a key in a saveable state holder, and drops that
 * key's state when the view model is cleared. The key is kept in the SavedStateHandle, so a
 * recreated view model for the same entry gets the same key. holderRef must be set before
 * onCleared runs, or the clear fails.
 */
public final class SaveableStateViewModel extends ViewModel {
    public final UUID stateKey;
    /**
     * Held weakly so that this view model does not keep the state holder alive.
     */
    public WeakReference holderRef;

    public SaveableStateViewModel(SavedStateHandle savedStateHandle) {
        // Reusing the stored key lets state saved under it be found again after the view model is
        // recreated.
        UUID randomUUID = (UUID) savedStateHandle.get("SaveableStateHolder_BackStackEntryKey");
        if (randomUUID == null) {
            randomUUID = UUID.randomUUID();
            // A new key is written back at once so that later instances read it rather than
            // generate another.
            savedStateHandle.set("SaveableStateHolder_BackStackEntryKey", randomUUID);
        }
        this.stateKey = randomUUID;
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        WeakReference weakReference = this.holderRef;
        if (weakReference == null) {
            // Clearing before holderRef has been assigned fails here.
            KotlinSupport.throwUninitialized("saveableStateHolderRef");
            throw null;
        }
        SaveableStateHolder stateHolder = (SaveableStateHolder) weakReference.get();
        // If the holder has already been collected, there is no state to remove.
        if (stateHolder != null) {
            stateHolder.removeState(this.stateKey);
        }
        WeakReference weakReference2 = this.holderRef;
        if (weakReference2 != null) {
            // The reference is cleared after the state has been removed.
            weakReference2.clear();
        } else {
            KotlinSupport.throwUninitialized("saveableStateHolderRef");
            throw null;
        }
    }
}
