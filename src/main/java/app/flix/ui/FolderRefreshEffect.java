/*
 * Suspend lambda run for one series folder. It calls requestFolder with the folder name and hands
 * four loaders, each built from the model and that name, to launchIo. The folder's name is the
 * single key for both the cache lookups and the pending sets, so folders with equal names share
 * the same guards.
 */
package app.flix.ui;

import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FolderRefreshEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlixViewModel model;
    public final SeriesFolder folder;

    public FolderRefreshEffect(FlixViewModel flixViewModel, SeriesFolder seriesFolder, Continuation continuation) {
        super(2, continuation);
        this.model = flixViewModel;
        this.folder = seriesFolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FolderRefreshEffect(this.model, this.folder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FolderRefreshEffect) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        String str = this.folder.name;
        FlixViewModel model = this.model;
        // Each loader starts at most once per folder and is skipped when its data is already cached.
        if (!model.getTrailerCache().containsKey(str) && model.getSyncedSeriesKeys().add(str)) {
            model.launchIo(new BackdropLoader(model, str));
        }
        // requestFolder runs on every invocation, unlike the four guarded launches around it.
        model.requestFolder(str);
        if (!model.getDetailsCache().containsKey(str) && model.getDeletedSeriesKeys().add(str)) {
            model.launchIo(new CachedTitleLoader(model, str));
        }
        // These last two launches have no cache check; only the boolean returned by add decides
        // whether they start.
        if (model.getPendingTvEntries().add(str)) {
            model.launchIo(new MovieCacheLoadCoroutine(model, str));
        }
        if (model.getPendingTrailers().add(str)) {
            model.launchIo(new TrailerLoadCoroutine(model, str));
        }
        return Unit.INSTANCE;
    }
}
