/*
 * Static forwards from Java callers to Kotlin standard library helpers, Compose icons and the
 * app's own composables for the settings and detail screens. Each method passes its arguments
 * through with at most one conversion. The changed and defaults masks the caller built reach the
 * target unchanged, so they must match that target's parameter order. No state is kept here.
 */
package H;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

/**
 * Static members R8 gathered here from kotlin (LazyKt) and kotlin.collections (SetsKt); each
 * forwards to the function it stands for.
 */
public final class b_2 {
    private b_2() {
    }

    /** LazyKt.lazy(initializer): synchronized, built on first use. */
    public static Lazy n2(Function0 initializer) {
        // The initializer runs once, on the first read of the value. Other threads reading
        // meanwhile wait, and if the initializer throws, the next read tries again.
        return LazyKt.lazy(initializer);
    }

    /** SetsKt.setOf(elements). */
    public static Set Z2(Object[] elements) {
        // Duplicates collapse and iteration follows first occurrence: elements {a, b, a} give a
        // set of two with a first. An empty array gives the empty set.
        return SetsKt.setOf(elements);
    }

    /** The app's focus outline (components.Components.focusBorder): shape outlined while focused. */
    public static androidx.compose.ui.Modifier p3(androidx.compose.ui.Modifier modifier, Boolean focused,
            androidx.compose.ui.graphics.Shape shape, float width, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // focused is a boxed Boolean and is handed on as it is, together with the caller's masks.
        return components.Components.focusBorder(modifier, focused, shape, width, composer, changed, defaults);
    }

    /** The settings screen's built-in file browser (app.settings.ui.FileBrowserDialog). */
    public static void i(String title, Set extensions, Function0 onDismiss, kotlin.jvm.functions.Function1 onPicked,
            androidx.compose.runtime.Composer composer, int changed) {
        // The dialog itself keeps no open flag here, so whether it shows depends on whether the
        // caller composes this call.
        app.settings.ui.FileBrowserDialogKt.FileBrowserDialog(title, extensions, onDismiss, onPicked, composer, changed);
    }

    /** Modifier.onFocusChanged(onFocusChanged).clickable(onClick): a row that reports its focus. */
    public static androidx.compose.ui.Modifier n3(androidx.compose.ui.Modifier modifier, Function0 onClick, Object unused,
            kotlin.jvm.functions.Function1 onFocusChanged, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // The result is built by clickableFocus from modifier, onClick and onFocusChanged alone.
        return app.settings.ui.SettingsBridges.clickableFocus(modifier, onClick, onFocusChanged);
    }

    /** The app's focusable card (components.Components.card) with a packed container colour. */
    public static void g0(androidx.compose.ui.Modifier modifier, Function0 onClick, Function0 onLongClick, boolean autoFocus,
            androidx.compose.ui.graphics.Shape shape, long containerColor, long focusedContainerColor, long borderColor,
            float scale, float focusedScale, theme.SurfaceStyle style, boolean disabled, boolean unused, Object extra,
            Object extra2, kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed,
            int changed1, int defaults) {
        // Only containerColor goes through a conversion whose result is cast to Color;
        // focusedContainerColor and borderColor stay packed longs. card takes more parameters than
        // one mask covers, so changed and changed1 both pass on, followed by defaults.
        components.Components.card(modifier, onClick, onLongClick, autoFocus, shape,
                (androidx.compose.ui.graphics.Color) d0.r_2.a(containerColor), focusedContainerColor, borderColor, scale,
                focusedScale, style, disabled, unused, extra, extra2, content, composer, changed, changed1, defaults);
    }

    /** Modifier.focusHighlight(target, takeFocus) (ui.focusHighlight) with an explicit composer. */
    public static androidx.compose.ui.Modifier h3(int changed, androidx.compose.runtime.Composer composer,
            androidx.compose.ui.Modifier modifier, String target, boolean takeFocus) {
        // changed and composer come first here and are moved to the end for focusHighlight, whose
        // parameter order differs.
        return ui.FocusHighlightKt.focusHighlight(modifier, target, takeFocus, composer, changed);
    }

    /** SetsKt.setOf(element). */
    public static Set Y2(Object element) {
        // The result holds exactly that one element.
        return SetsKt.setOf(element);
    }

    /** CollectionsKt.listOf(elements). */
    public static java.util.List p2(Object[] elements) {
        // Order and duplicates are kept; an empty array gives the empty list.
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    /** ViewModelKt.viewModel(modelClass, owner, key = null, factory, extras): the owner's view model of that class. */
    public static androidx.lifecycle.ViewModel u3(Class modelClass, androidx.lifecycle.ViewModelStoreOwner owner,
            androidx.lifecycle.ViewModelProvider.Factory factory, androidx.lifecycle.viewmodel.CreationExtras extras,
            androidx.compose.runtime.Composer composer) {
        // key is null, so the model is found by class alone, and two calls with the same class and
        // owner share one instance. The trailing zeros are the changed and defaults masks, meaning
        // every parameter is passed explicitly.
        return androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }

    /** Icons.Filled.Refresh. */
    public static ImageVector O1() {
        return RefreshKt.getRefresh(Icons.Filled.INSTANCE);
    }

    /** TuplesKt.to(first, second). */
    public static kotlin.Pair k3(Object first, Object second) {
        // Builds a Pair from the two arguments in the order given.
        return kotlin.TuplesKt.to(first, second);
    }

    /** CollectionsKt.build: finishes a list built with createListBuilder. */
    public static java.util.List H0(java.util.List builder) {
        // The argument must be a list from createListBuilder, because build casts it to that
        // builder type; any other list fails with ClassCastException.
        return kotlin.collections.CollectionsKt.build(builder);
    }

    /** Icons.Filled.Movie. */
    public static ImageVector Y1() {
        return androidx.compose.material.icons.filled.MovieKt.getMovie(Icons.Filled.INSTANCE);
    }

    /** The detail screen's cast row (app.detail.CastRow). */
    public static void c(java.util.List cast, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        // cast and modifier pass on in order, with the caller's masks built for CastRow's
        // parameters.
        app.detail.DetailRowsKt.CastRow(cast, modifier, composer, changed, defaults);
    }

    /** The detail screen's streaming providers row (app.detail.ProviderRow). */
    public static void b0(java.util.List providers, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onClick,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // onClick comes after modifier here, matching ProviderRow's own order.
        app.detail.DetailRowsKt.ProviderRow(providers, modifier, onClick, composer, changed, defaults);
    }

    /** The detail screen's similar titles row (app.detail.SimilarRow). */
    public static void W(java.util.List items, kotlin.jvm.functions.Function1 resolver, kotlin.jvm.functions.Function1 onClick,
            androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // resolver and onClick are both raw Function1, so swapping them at the call site still
        // compiles. Keep this order.
        app.detail.DetailRowsKt.SimilarRow(items, resolver, onClick, modifier, composer, changed, defaults);
    }
}
