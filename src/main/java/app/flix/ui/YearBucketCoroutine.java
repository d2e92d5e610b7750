/*
 * Collects years found in the names of movie titles when kind is MOVIES, or of series titles
 * otherwise. Mode 0 turns the years into decades, keeping only years from 1940 up to but not
 * including 2040, so decades run from 1940 to 2030. Other modes keep the extracted strings whose
 * year lies between 1950 and 2030. Each name goes through viewModel.extractTitle and then
 * S2.m_2.G0, and a null result from either skips the name. invoke and runWithArgs copy the three
 * arguments into a fresh instance, whose invokeSuspend finishes without waiting.
 */
package app.flix.ui;

import com.brivetor.streamla.domain.model.FlixTitle;
import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Coroutine that lists the sorted distinct decades (mode 0) or years (other
 * modes) found in the movie or series titles, depending on the content type.
 */
public final class YearBucketCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {


	public List movieTitles;

	public List seriesTitles;

	public ContentType kind;

	public final int mode;

	public final FlixViewModel viewModel;

	public YearBucketCoroutine(FlixViewModel viewModel, Continuation completion, int mode) {
		super(4, completion);
		this.mode = mode;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object movieTitles, Object seriesTitles, Object kind, Object $completion) {
		switch (this.mode) {
			case 0: {
				return runWithArgs((List) movieTitles, (List) seriesTitles, (ContentType) kind, (Continuation) $completion);
			}
			default: {
				return runWithArgs((List) movieTitles, (List) seriesTitles, (ContentType) kind, (Continuation) $completion);
			}
		}
	}

	public final Object runWithArgs(List movieTitles, List seriesTitles, ContentType kind, Continuation $completion) {
		switch (mode) {
			case 0: {
				YearBucketCoroutine coroutine = new YearBucketCoroutine(viewModel, $completion, 0);
				coroutine.movieTitles = movieTitles;
				coroutine.seriesTitles = seriesTitles;
				coroutine.kind = kind;
				Object result = coroutine.invokeSuspend(Unit.INSTANCE);
				return result;
			}
			default: {
				YearBucketCoroutine coroutine = new YearBucketCoroutine(viewModel, $completion, 1);
				coroutine.movieTitles = movieTitles;
				coroutine.seriesTitles = seriesTitles;
				coroutine.kind = kind;
				Object result = coroutine.invokeSuspend(Unit.INSTANCE);
				return result;
			}
		}
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object result;
		Object $COROUTINE_SUSPENDED;
		Iterable source;
		// One comparator serves both modes: in mode 0 it orders Integer decades, in the other mode
		// it orders Strings.
		java.util.Comparator order = ComparisonsKt.naturalOrder();
		switch (this.mode) {
			case 0: {
				$COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
				app.graphics.M_2.w1($result);
				// Any kind other than MOVIES, including null, selects the series list.
				source = this.kind == ContentType.MOVIES ? this.movieTitles : this.seriesTitles;
				ArrayList years = new ArrayList();
				for (FlixTitle title : (Iterable<FlixTitle>) source) {
					String normalizedTitle = viewModel.extractTitle(title.getName());
					// A null extracted title counts as having no year, so that name is skipped.
					Integer year = normalizedTitle != null ? S2.m_2.G0(normalizedTitle) : null;
					if (year == null)
						continue;
					years.add(year);
				}
				ArrayList knownYears = new ArrayList();
				for (Object element : years) {
					int year = ((Number) element).intValue();
					// The bounds are 1940 inclusive and 2040 exclusive, so 1939 and 2040 are
					// dropped while 2039 is kept.
					if (1940 <= year && year < 2040) {
						knownYears.add(element);
					}
				}
				ArrayList knownDecades = new ArrayList(z2.n_2.y3(knownYears, 10));
				for (Object element : knownYears) {
					// Integer division drops the last digit: 1987 / 10 = 198, and 198 * 10 gives
					// 1980.
					int decade = ((Number) element).intValue() / 10 * 10;
					knownDecades.add(decade);
				}
				result = z2.q_2.E4(z2.q_2.i4(knownDecades), order);
				return result;
			}
			default: {
				$COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
				app.graphics.M_2.w1($result);
				source = this.kind == ContentType.MOVIES ? this.movieTitles : this.seriesTitles;
				ArrayList years = new ArrayList();
				for (FlixTitle title : (Iterable<FlixTitle>) source) {
					String normalizedTitle = viewModel.extractTitle(title.getName());
					if (normalizedTitle == null)
						continue;
					// This mode keeps the extracted string itself rather than its numeric year, so
					// the result holds Strings.
					years.add(normalizedTitle);
				}
				Iterable distinctYears = z2.q_2.i4(years);
				ArrayList knownYears = new ArrayList();
				for (Object element : distinctYears) {
					String it = (String) element;
					// IntRange includes both ends, so 1950 and 2030 pass while 1949 and 2031 do
					// not.
					IntRange range = new IntRange(1950, 2030);
					Integer year = S2.m_2.G0(it);
					// A string that yields no year is dropped, and so is any year outside the
					// range.
					if (year == null || !range.contains((int) year)) {
						continue;
					}
					knownYears.add(element);
				}
				// Natural order on Strings compares them character by character, not as numbers.
				result = z2.q_2.E4(knownYears, order);
				return result;
			}
		}
	}

} // end class YearBucketCoroutine
