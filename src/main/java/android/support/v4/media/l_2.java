/*
 * When g is null, getItem goes straight to the object in b with the callback's mItemCallbackFwk;
 * otherwise it falls back to k_2's own getItem.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

public class l_2 extends k_2 {
	public l_2(Context context, ComponentName componentName, e_2 connectionCallback, Bundle bundle) {
		super(context, componentName, connectionCallback, bundle);
	}

	@Override
	public final void getItem(String parentId, g_2 callback) {
		if (this.g == null) {
			this.b.getItem(parentId, callback.mItemCallbackFwk);
		} else {
			super.getItem(parentId, callback);
		}
	}
}
