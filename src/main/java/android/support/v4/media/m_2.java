/*
 * Extends l_2 so that subscribe and unsubscribe call the platform MediaBrowser in b directly while
 * g is null or f is below 2, and use the inherited versions otherwise. The callback is always
 * handed over in its mSubscriptionCallbackFwk form.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;

public final class m_2 extends l_2 {
	public m_2(Context context, ComponentName componentName, e_2 connectionCallback, Bundle bundle) {
		super(context, componentName, connectionCallback, bundle);
	}

	@Override
	public final void subscribe(String parentId, Bundle options, x_2 callback) {
		if (this.g == null || this.f < 2) {
			MediaBrowser mediaBrowser = this.b;
			// Without options, the two-argument subscribe is used, so a null Bundle never reaches
			// the platform.
			if (options == null) {
				mediaBrowser.subscribe(parentId, callback.mSubscriptionCallbackFwk);
			} else {
				mediaBrowser.subscribe(parentId, options, callback.mSubscriptionCallbackFwk);
			}
		} else {
			super.subscribe(parentId, options, callback);
		}
	}

	@Override
	public final void unsubscribe(String parentId, x_2 callback) {
		if (this.g == null || this.f < 2) {
			MediaBrowser mediaBrowser = this.b;
			// With no callback, the platform's single-argument unsubscribe drops every
			// subscription for parentId.
			if (callback == null) {
				mediaBrowser.unsubscribe(parentId);
			} else {
				mediaBrowser.unsubscribe(parentId, callback.mSubscriptionCallbackFwk);
			}
		} else {
			super.unsubscribe(parentId, callback);
		}
	}
}
