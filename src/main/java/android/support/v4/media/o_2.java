/*
 * Runnable whose job is chosen by k, with its three Object fields cast to different types in each
 * case. Kind 1 only null-checks a ValueHolder's value. Kind 2 passes m to l's onResult. The
 * default kind calls the Callable in l, then posts a kind-2 o_2 that carries the ResultCallback
 * from m and the computed result to the Handler in n.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import callbacks.ResultCallback;
import handlers.ResultHandler;
import holders.ValueHolder;
import util.Checks;

import java.util.concurrent.Callable;

public final class o_2 implements Runnable {

	public final int k;

	public final Object n;

	public final Object l;

	public final Object m;

	/**
	 * Arguments fill n, l and m in that order, which differs from the order the fields are
	 * declared in.
	 */
	public o_2(Object obj, Object obj2, Object obj3, int i) {
		this.k = i;
		this.n = obj;
		this.l = obj2;
		this.m = obj3;
	}

	@Override
	public final void run() {
		Object obj3 = this.n;
		Object obj = this.m;
		Object obj2 = this.l;
		int i = this.k;
		Object result = null;
		switch (i) {
			case 0:
				if (!y_2.b) {
					((q_2) obj3).a("onServiceConnected");
					throw null;
				}
				Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name=" + ((ComponentName) obj2) + " binder=" + ((IBinder) obj));
				Checks.checkNotNull(((q_2) obj3).l);
				throw null;
			case 1:
				Checks.checkNotNull(((ValueHolder) obj2).value);
				return;
			case 2:
				((ResultHandler) obj2).onResult(obj);
				return;
			default:
				// Any exception from call is swallowed, so the callback then receives null.
				try {
					result = ((Callable) obj2).call();
				} catch (Exception unused) {
				}
				ResultCallback callback = (ResultCallback) obj;
				// Delivers the result back on the handler's thread
				((Handler) obj3).post(new o_2(this, callback, result, 2));
				return;
		}
	}
}
