package ui.common;

import L.Q_2;
import L.n_2;
import L.r_2;
import L.s1_2;

import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;

import s0.d0_2;

/**
 * Resolves the current [ViewModelStoreOwner]: the one provided through the composition local,
 * else the one attached to the view tree of the current view.
 */
public abstract class ViewModelStoreLocal {

    /**
     * Composition local for the store owner; the default factory supplies its value when no
     * provider is above.
     */
    public static final Q_2 viewModelStoreOwnerLocal;

    static {
        DefaultOwnerFactory defaultFactory = DefaultOwnerFactory.INSTANCE;
        s1_2 policy = s1_2.a;
        viewModelStoreOwnerLocal = new Q_2(policy, defaultFactory);
    }

    public static ViewModelStoreOwner currentViewModelStoreOwner(n_2 composer) {
        r_2 composerImpl = (r_2) composer;
        // Opens a group that must be closed before returning; the call below closes it.
        composerImpl.Z(-584162872);
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) composerImpl.m(viewModelStoreOwnerLocal);
        // The view-tree owner is used only when no owner was provided through the local.
        ViewModelStoreOwner owner = viewModelStoreOwner == null
                ? H.b_2.z1((View) composerImpl.m(d0_2.f))
                : viewModelStoreOwner;
        composerImpl.t(false);
        return owner;
    }
}
