/*
 * For each series folder, starts a BackdropLoader when the name is neither in trailerCache nor
 * already in syncedSeriesKeys, and a CachedTitleLoader when it is neither in detailsCache nor
 * already in deletedSeriesKeys, then calls requestFolder with the name. invoke builds a fresh copy
 * through create and runs the body once, in list order.
 */
package app.flix.ui;

import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

import java.util.List;

/**
 * Coroutine that, for each series folder, starts the two loads keyed by the
 * folder name that are neither cached nor already started, then requests
 * the folder.
 */
public final class FolderRefreshCoroutine extends E2.i_2 implements K2.e_2 {


	public final List folders;

	public final FlixViewModel viewModel;

	public FolderRefreshCoroutine(FlixViewModel viewModel, List folders, C2.e_2 completion) {
		super(2, completion);
		this.folders = folders;
		this.viewModel = viewModel;
	}

	@Override
	public final C2.e_2 create(Object value, C2.e_2 completion) {
		FlixViewModel viewModel = this.viewModel;
		List folders = this.folders;
		return new FolderRefreshCoroutine(viewModel, folders, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		FolderRefreshCoroutine coroutine = (FolderRefreshCoroutine) create((T2.B_2) scope, (C2.e_2) completion);
		y2.o_2 unit = y2.o_2.a;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object $COROUTINE_SUSPENDED = D2.a_2.COROUTINE_SUSPENDED;
		app.graphics.M_2.w1($result);
		for (SeriesFolder folder : (List<SeriesFolder>) folders) {
			{
				String folderName = folder.name;
				FlixViewModel viewModel = this.viewModel;
				viewModel.getClass();
				app.graphics.M_2.t0(folderName, "folderName");
				// The cache check comes first, so a cached name is never added to
				// syncedSeriesKeys; the name is added before the loader launches, so a name
				// already in the set is not loaded a second time.
				if (!viewModel.trailerCache.contains(folderName) && viewModel.syncedSeriesKeys.add(folderName)) {
					viewModel.launchIo(new BackdropLoader(viewModel, folderName, null));
				}
			}
			{
				String cacheKey = folder.name;
				FlixViewModel viewModel = this.viewModel;
				app.graphics.M_2.t0(cacheKey, "folderName");
				if (!viewModel.detailsCache.contains(cacheKey) && viewModel.deletedSeriesKeys.add(cacheKey)) {
					viewModel.launchIo(new CachedTitleLoader(viewModel, cacheKey, null));
				}
			}
			// requestFolder runs for every folder, whether or not either loader was started.
			this.viewModel.requestFolder(folder.name);
		}
		return y2.o_2.a;
	}

} // end class FolderRefreshCoroutine
