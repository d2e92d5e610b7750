package effects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivetor.streamla.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of MainActivity's picture-in-picture effect: recomposes it with the same
 * arguments; kind 1 is the only one used.
 */
public final class PictureInPictureRecompose implements Function2<Composer, Integer, Unit> {
    public final MainActivity activity;
    public final boolean enabled;
    public final int changed;
    public final int kind;

    public PictureInPictureRecompose(MainActivity activity, boolean enabled, int changed, int kind) {
        this.activity = activity;
        this.enabled = enabled;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        MainActivity.access$PictureInPictureEffect(activity, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
