package menu;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The mode selection destination as Kotlin callers with an explicit composer call it. */
public abstract class MenuScreen {
    /**
     * MenuScreenContent with the start destination's callbacks: onPlayChannel gets a Channel, the
     * others open Live TV, search, settings, Flix and profiles. The modifier is always left default.
     */
    public static void menuScreen(Function1 onPlayChannel, Function0 onLiveTv, Function0 onSearch, Function0 onSettings,
            Function0 onFlix, Function0 onProfiles, Modifier modifier, Composer composer, int changed, int defaults) {
        // The view model is left to its default (64: the seventh parameter's default bit).
        MenuScreenContentKt.MenuScreenContent(onPlayChannel, onLiveTv, onSearch, onSettings, onFlix, onProfiles, null, composer, 0, 64);
    }
}
