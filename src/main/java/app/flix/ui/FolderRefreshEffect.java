package app.flix.ui;

import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

/**
 * Starts the per-folder loaders when a series folder is shown.
 */
public final class FolderRefreshEffect extends E2.i_2 implements K2.e_2 {
    public final FlixViewModel model;
    public final SeriesFolder folder;

    public FolderRefreshEffect(FlixViewModel flixViewModel, SeriesFolder seriesFolder, C2.e_2 continuation) {
        super(2, continuation);
        this.model = flixViewModel;
        this.folder = seriesFolder;
    }

    @Override
    public final C2.e_2 create(Object obj, C2.e_2 continuation) {
        return new FolderRefreshEffect(this.model, this.folder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FolderRefreshEffect) create((T2.B_2) obj, (C2.e_2) obj2)).invokeSuspend(y2.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.a_2 coroutineSingletons = D2.a_2.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        String str = this.folder.name;
        FlixViewModel model = this.model;
        // Each loader starts at most once per folder and is skipped when its data is already cached.
        if (!model.trailerCache.contains(str) && model.trailerRequests.add(str)) {
            model.launch(new TrailerSyncTask(model, str, null));
        }
        // The folder is requested every time, with no deduplication here.
        model.requestFolder(str);
        if (!model.seriesDeletionCache.contains(str) && model.seriesDeletionRequests.add(str)) {
            model.launch(new SeriesDeletionTask(model, str, null));
        }
        // Watch state and recent movies ignore any cache; the request sets alone keep each one
        // from starting twice.
        if (model.seriesWatchStateRequests.add(str)) {
            model.launch(new SeriesWatchStateTask(model, str, null));
        }
        if (model.recentMovieRequests.add(str)) {
            model.launch(new RecentMovieTask(model, str, null));
        }
        return y2.o_2.a;
    }
}
