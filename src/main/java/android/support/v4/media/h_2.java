/*
 * Contract for fetching one item and for subscribing or unsubscribing, each keyed by a string id.
 */
package android.support.v4.media;

import android.os.Bundle;

public interface h_2 {
	void getItem(String str, g_2 callback);

	void subscribe(String str, Bundle bundle, x_2 callback);

	void unsubscribe(String str, x_2 callback);
}
