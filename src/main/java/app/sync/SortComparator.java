/*
 * A single Comparator serves three sorts picked by kind, and payload holds the data each one
 * needs. Kinds 0 and 1 compare Number indices by a key looked up through payload, and the default
 * kind compares WatchmodeSource items by region.
 */
package app.sync;

import app.database.impl.ChannelIdentity;
import app.graphics.Intrinsics;
import app.media.remote.WatchmodeSource;

import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {

	public final int kind;
	public final Object payload;

	public SortComparator(int i, Object obj) {
		this.kind = i;
		this.payload = obj;
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		int intValue = this.kind;
		Object obj3 = this.payload;
		switch (intValue) {
			case 0:
				// Sorts indices by the long stored at each index. With {30, 10, 20}, comparing
				// indices 0 and 1 compares 30 with 10.
				long[] jArr = (long[]) obj3;
				return Intrinsics.compareValues(jArr[((Number) obj).intValue()], jArr[((Number) obj2).intValue()]);
			case 1:
				// Orders by the stream id parsed from each item's URL, falling back to the item's index
				List list = (List) obj3;
				int index = ((Number) obj).intValue();
				Long l2 = StreamUrlParser.parseStreamId(((ChannelIdentity) list.get(index)).streamUrl);
				if (l2 == null) {
					l2 = Long.valueOf(index);
				}
				Long l3 = l2;
				int index2 = ((Number) obj2).intValue();
				Long l4 = StreamUrlParser.parseStreamId(((ChannelIdentity) list.get(index2)).streamUrl);
				if (l4 == null) {
					l4 = Long.valueOf(index2);
				}
				return Intrinsics.compareValues(l3, l4);
			default:
				// The key is true when an item's region differs from payload, so items whose
				// region matches fall in one group and all others in a second group.
				String str = ((WatchmodeSource) obj).region;
				String str2 = (String) obj3;
				return Intrinsics.compareValues(Boolean.valueOf(!Intrinsics.areEqual((Object) str, (Object) str2)), Boolean.valueOf(true ^ Intrinsics.areEqual((Object) ((WatchmodeSource) obj2).region, (Object) str2)));
		}
	}
}
