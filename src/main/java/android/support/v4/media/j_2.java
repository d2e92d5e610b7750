/*
 * Deferred error report: the string and Bundle are captured at construction, and run hands both to
 * the FileListView's onError.
 */
package android.support.v4.media;

import android.os.Bundle;
import widgets.FileListView;

public final class j_2 implements Runnable {

	/**
	 * Picks a branch in run, but every value leads to the same onError(str, bundle) call.
	 */
	public final int k;

	public final FileListView l;

	public final String m;

	public final Bundle n;

	public j_2(FileListView fileListView, String str, Bundle bundle, int i) {
		this.k = i;
		this.l = fileListView;
		this.m = str;
		this.n = bundle;
	}

	@Override
	public final void run() {
		int i = this.k;
		FileListView fileListView = this.l;
		Bundle bundle = this.n;
		String str = this.m;
		switch (i) {
			case 0:
				fileListView.onError(str, bundle);
				return;
			default:
				fileListView.onError(str, bundle);
				return;
		}
	}
}
