/*
 * Java-callable wrappers for collecting a StateFlow as Compose state and for creating a Hilt
 * view-model factory inside composition.
 */
package R0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Static members R8 gathered here; each forwards to the library function it stands for.
 */
public abstract class b_2 {
    /** SnapshotStateKt.collectAsState(flow) in the empty coroutine context; the state it makes is mutable. */
    public static MutableState j(StateFlow flow, Composer composer, int changed) {
        // The returned state starts at the flow's current value and follows each new one; the
        // final 0 is the defaults mask, so the given empty context is used.
        return (MutableState) SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, changed, 0);
    }

    /** HiltViewModelKt.createHiltViewModelFactory(owner). */
    public static ViewModelProvider.Factory s(ViewModelStoreOwner owner, Composer composer) {
        // Unlike j, this passes 0 as the changed flags instead of the caller's flags.
        return HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
    }
}
