/*
 * Immutable holder that pairs a header object with three Action3 callbacks, one each for
 * registering, processing and cancelling.
 */
package app.session;

import app.ui3.ScreenLambda;
import clauses.ClauseOwner;
import functions.Action3;

public final class ResultBundle {

	public final Object header;

	public final Action3 registerAction;

	public final Action3 processAction;

	public final Action3 cancellationAction;

	/**
	 * The cancellation slot takes a ScreenLambda, which is stored as an Action3.
	 */
	public ResultBundle(ClauseOwner header, Action3 action3, Action3 action32, ScreenLambda screenLambda) {
		this.header = header;
		this.registerAction = action3;
		this.processAction = action32;
		this.cancellationAction = screenLambda;
	}
}
