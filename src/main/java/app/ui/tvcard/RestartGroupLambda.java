/*
 * Holds the arguments of a composable call so the call can be replayed on recomposition. invoke
 * ignores the integer passed in and re-applies the theme with the stored mode and content.
 */
package app.ui.tvcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivetor.streamla.domain.model.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.theme.AppTheme;

/**
 * Restart lambdas of composables: recomposes the call with the same arguments; kind 10 is
 * AppTheme.ApplyTheme(mode, content).
 */
public final class RestartGroupLambda implements Function2<Composer, Integer, Unit> {
    public final int changed;
    public final int defaults;
    public final int kind;
    public final Object first;
    public final Object second;

    public RestartGroupLambda(int changed, int defaults, int kind, Object first, Object second) {
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // The casts fail unless first is a ThemeMode and second is the content. The low bit is set
        // on the stored flags before updateChangedFlags adjusts them, and defaults passes through
        // unchanged.
        AppTheme.ApplyTheme((ThemeMode) first, (Function2) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
