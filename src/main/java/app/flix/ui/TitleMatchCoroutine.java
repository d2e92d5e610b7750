/*
 * Builds a map from catalog entry id to the matching title (mode 0) or series folder (any other
 * mode). Each candidate name is normalized into a match key, and FlixViewModel.indexOfTitle picks
 * the key, if any, that fits an entry's title and year. The entries are built from extras, matches
 * and the values of groups. invoke takes four arguments and a completion; runWithArgs copies them
 * into a fresh instance, whose invokeSuspend does the work without waiting. When no entries or no
 * candidates exist, the result is z2.t_2.k rather than a new map.
 */
package app.flix.ui;

import app.media.model.CatalogItem2;
import app.country.NameNormalizer;
import com.brivetor.streamla.domain.model.FlixTitle;
import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Coroutine that maps catalog entries by key to the titles (mode 0) or the
 * series folders (other modes) whose normalized names they match.
 */
public final class TitleMatchCoroutine extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {


	public List titles;

	public Map groups;

	public List matches;

	public List extras;

	public final int mode;

	public final FlixViewModel viewModel;

	public TitleMatchCoroutine(FlixViewModel viewModel, Continuation completion, int mode) {
		super(5, completion);
		this.mode = mode;
		this.viewModel = viewModel;
	}

	/**
	 * Both branches call runWithArgs with the same casts, so the mode does not change how
	 * arguments are read; an argument of the wrong type fails with ClassCastException.
	 */
	@Override
	public final Object invoke(Object titles, Object groups, Object matches, Object extras, Object completion) {
		switch (mode) {
			case 0: {
				return runWithArgs((List) titles, (Map) groups, (List) matches, (List) extras, (Continuation) completion);
			}
			default: {
				return runWithArgs((List) titles, (Map) groups, (List) matches, (List) extras, (Continuation) completion);
			}
		}
	}

	public final Object runWithArgs(List titles, Map groups, List matches, List extras, Continuation completion) {
		Object result;
		FlixViewModel viewModel = this.viewModel;
		TitleMatchCoroutine coroutine;
		// Every call creates a new instance, so this instance keeps no arguments of its own; any
		// mode other than 0 is stored as 1 in the copy.
		switch (mode) {
			case 0: {
				coroutine = new TitleMatchCoroutine(viewModel, completion, 0);
				coroutine.titles = titles;
				coroutine.groups = groups;
				coroutine.matches = matches;
				coroutine.extras = extras;
				result = coroutine.invokeSuspend(Unit.INSTANCE);
				return result;
			}
			default: {
				coroutine = new TitleMatchCoroutine(viewModel, completion, 1);
				coroutine.titles = titles;
				coroutine.groups = groups;
				coroutine.matches = matches;
				coroutine.extras = extras;
				result = coroutine.invokeSuspend(Unit.INSTANCE);
				return result;
			}
		}
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object result;
		Object $COROUTINE_SUSPENDED;
		Object map;
		switch (this.mode) {
			case 0: {
				$COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
				app.graphics.M_2.w1($result);
				List channels = this.titles;
				Map groupMap = this.groups;
				List movies = this.matches;
				ArrayList allCatalog = z2.q_2.z4(this.extras,
						z2.q_2.z4(movies, z2.n_2.N3((Iterable) groupMap.values())));
				// With either side empty nothing can match, so indexOfTitle is never called.
				if (allCatalog.isEmpty() || channels.isEmpty()) {
					map = z2.t_2.k;
				} else {
					// Keys are built in the same order as channels, so an index returned for a key
					// is also a valid index into channels.
					ArrayList channelKeys = new ArrayList(z2.n_2.y3(channels, 10));
					for (FlixTitle title : (List<FlixTitle>) channels) {
						channelKeys.add(NameNormalizer.INSTANCE.matchKey(NameNormalizer.INSTANCE.normalize(title.getName())));
					}
					// LinkedHashMap keeps entries in catalog order; when two entries share an id,
					// the later match replaces the value, but the key keeps the position of its
					// first insertion.
					LinkedHashMap matched = new LinkedHashMap();
					for (CatalogItem2 entry : (ArrayList<CatalogItem2>) allCatalog) {
						Number index = FlixViewModel.indexOfTitle(entry.getTitle(), entry.getYear(), channelKeys);
						// Entries whose title and year match no key are left out of the map.
						if (index == null)
							continue;
						Object value = channels.get(index.intValue());
						matched.put(entry.getId(), value);
					}
					map = matched;
				}
				result = map;
				return result;
			}
			default: {
				$COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
				app.graphics.M_2.w1($result);
				List movieFolders = this.titles;
				Map originalIndexes = this.groups;
				List seriesFolders = this.matches;
				ArrayList allCatalog = z2.q_2.z4(this.extras,
						z2.q_2.z4(seriesFolders, z2.n_2.N3((Iterable) originalIndexes.values())));
				if (allCatalog.isEmpty() || movieFolders.isEmpty()) {
					map = z2.t_2.k;
				} else {
					ArrayList folderKeys = new ArrayList(z2.n_2.y3(movieFolders, 10));
					// Folder names are normalized exactly as title names are in mode 0, so both
					// modes compare with one key scheme.
					for (SeriesFolder folder : (List<SeriesFolder>) movieFolders) {
						folderKeys.add(NameNormalizer.INSTANCE.matchKey(NameNormalizer.INSTANCE.normalize(folder.name)));
					}
					LinkedHashMap matched = new LinkedHashMap();
					for (CatalogItem2 entry : (ArrayList<CatalogItem2>) allCatalog) {
						Number index = FlixViewModel.indexOfTitle(entry.getTitle(), entry.getYear(), folderKeys);
						if (index == null)
							continue;
						Object value = movieFolders.get(index.intValue());
						matched.put(entry.getId(), value);
					}
					map = matched;
				}
				result = map;
				return result;
			}
		}
	}

} // end class TitleMatchCoroutine
