/*
 * Pulls the type, path parts and numeric id out of stream URLs, and builds rank maps and window
 * checks for numeric values. parseStreamId and toCacheKey both match the whole URL against
 * streamUrlPattern and read its groups.
 */
package app.sync;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class StreamUrlParser {

	public static final Regex streamUrlPattern;

	public static final Regex adultContentPattern;

	static {
		RegexOption ignoreCase = RegexOption.IGNORE_CASE;
		// Group 1 is the optional type, groups 2 and 3 are the next two path segments, and group 4
		// is the digits before an optional extension, query or fragment. The anchors make the
		// whole string match.
		streamUrlPattern = new Regex("^[a-z]+://[^/]+/(?:(live|movie|series)/)?([^/?#]+)/([^/?#]+)/(\\d+)(?:\\.[A-Za-z0-9]+)?(?:[?#].*)?$");
		// Inline (?i) makes the match case-insensitive, and the closing lookbehind lets 18+ match
		// where \b cannot follow a plus sign.
		adultContentPattern = new Regex("(?i)\\b(xxx|adult|18\\+|porn|erotic|erotica|nude|nudity|playboy|sex[ _-]?(?:tv|channel|cam))(?:\\b|(?<=\\+))");
	}

	public static final StampRebase buildIndex(List list) {
		// Ranks the distinct sorted values from 0. For example, [50, 10, 50, 30] gives {10=0,
		// 30=1, 50=2} with next rank 3, and an empty list gives 0.
		Iterable values = CollectionsKt.sorted(CollectionsKt.distinct(list));
		ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
		int i = 0;
		for (Object obj : values) {
			int i2 = i + 1;
			if (i < 0) {
				CollectionsKt.throwIndexOverflow();
				throw null;
			}
			arrayList.add(new Pair(Long.valueOf(((Number) obj).longValue()), Long.valueOf((long) i)));
			i = i2;
		}
		Map indexByValue = MapsKt.toMap(arrayList);
		Long l = (Long) CollectionsKt.maxOrNull((Iterable<Long>) indexByValue.values());
		return new StampRebase(indexByValue, (l != null ? l.longValue() : -1) + 1);
	}

	public static final boolean isOutOfWindow(long j, Long l, int i, long j2) {
		if (i > 0) {
			// With j2 = 100 and i = 10, j3 is 90, so j = 91 or l = 90 counts as out while j = 90
			// with l = 89 or null counts as in. An i of 0 or less is never out.
			long j3 = j2 - ((long) i);
			if (j > j3 || (l != null && l.longValue() > j3 - 1)) {
				return true;
			}
		}
		return false;
	}

	public static final Long parseStreamId(String streamUrl) {
		Intrinsics.checkNotNullParameter(streamUrl, "url");
		MatchResult match = streamUrlPattern.find(streamUrl, 0);
		if (match != null) {
			String str = (String) ((List) match.getGroupValues()).get(4);
			if (str != null) {
				// Returns null when the digits overflow a Long.
				return StringsKt.toLongOrNull(str);
			}
		}
		return null;
	}

	public static final String toCacheKey(String streamUrl) {
		String str;
		MatchResult match = streamUrlPattern.find(streamUrl, 0);
		if (match != null) {
			List list = (List) match.getGroupValues();
			CharSequence type = (CharSequence) list.get(1);
			String lowerCase = ((String) (type.length() == 0 ? "live" : type)).toLowerCase(Locale.ROOT);
			Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
			str = lowerCase + '/' + ((String) list.get(2)) + '/' + ((String) list.get(3)) + '/' + ((String) list.get(4));
		} else {
			str = null;
		}
		return str;
	}
}
