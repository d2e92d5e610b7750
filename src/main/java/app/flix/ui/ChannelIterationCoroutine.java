/*
 * For each title in the list, asks the view model to load its art, then launches one background
 * MovieTmdbCacheUpdater for titles whose id is absent from the current folderIdFlow map and not
 * yet in seenItemIds. invoke builds a fresh copy through create and runs its body once, straight
 * through, in list order.
 */
package app.flix.ui;

import com.brivetor.streamla.domain.model.CatalogItem;
import com.brivetor.streamla.domain.model.FlixTitle;
import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Coroutine that loads art for each title and starts a
 * {@link MovieTmdbCacheUpdater} for titles neither mapped nor already seen.
 */
public final class ChannelIterationCoroutine extends E2.i_2 implements K2.e_2 {


	public final List items;

	public final FlixViewModel viewModel;

	public ChannelIterationCoroutine(FlixViewModel viewModel, List items, C2.e_2 completion) {
		super(2, completion);
		this.items = items;
		this.viewModel = viewModel;
	}

	@Override
	public final C2.e_2 create(Object value, C2.e_2 completion) {
		FlixViewModel viewModel = this.viewModel;
		List items = this.items;
		return new ChannelIterationCoroutine(viewModel, items, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		ChannelIterationCoroutine coroutine = (ChannelIterationCoroutine) create((T2.B_2) scope, (C2.e_2) completion);
		y2.o_2 unit = y2.o_2.a;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object $COROUTINE_SUSPENDED = D2.a_2.COROUTINE_SUSPENDED;
		app.graphics.M_2.w1($result);
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			// Each element is cast to FlixTitle, so an element of any other type ends the loop
			// with ClassCastException.
			CatalogItem channel = (FlixTitle) iterator.next();
			FlixViewModel viewModel = this.viewModel;
			viewModel.getClass();
			app.graphics.M_2.t0(channel, "channel");
			viewModel.loadArtFor(channel);
			// The folder map is read again for every title, so ids that become mapped while the
			// loop runs are skipped too.
			Map map = (Map) viewModel.folderIdFlow.getValue();
			String string = channel.getId();
			if (map.containsKey(string))
				continue;
			string = channel.getId();
			// add returns false for an id already in the set, so that id is skipped; a new id is
			// recorded before its updater is launched.
			if (!viewModel.seenItemIds.add(string))
				continue;
			viewModel.launchIo(new MovieTmdbCacheUpdater(viewModel, channel, null));
		}
		return y2.o_2.a;
	}

} // end class ChannelIterationCoroutine
