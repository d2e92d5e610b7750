/*
 * Deferred error report: when run, it passes the stored string to the stored g_2 callback's
 * onError.
 */
package android.support.v4.media;

public final class i_2 implements Runnable {

	/**
	 * Picks a branch in run, but every value of k, including the default one, ends in the same
	 * onError call.
	 */
	public final int k;

	public final g_2 l;

	public final String m;

	public i_2(g_2 callback, String str, int i) {
		this.k = i;
		this.l = callback;
		this.m = str;
	}

	@Override
	public final void run() {
		int i = this.k;
		String str = this.m;
		g_2 callback = this.l;
		switch (i) {
			case 0:
				callback.onError(str);
				return;
			case 1:
				callback.onError(str);
				return;
			default:
				callback.onError(str);
				return;
		}
	}
}
