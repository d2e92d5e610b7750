/*
 * Shared Marker constants, each built from its own name and the same second argument of 1, for
 * registered, completed and cancelled states, a no-result value and a clause parameter.
 */
package app.session;

import markers.Marker;

public abstract class SessionStates {

	public static final Marker stateRegistered = new Marker("STATE_REG", 1);

	public static final Marker stateCompleted = new Marker("STATE_COMPLETED", 1);

	public static final Marker stateCancelled = new Marker("STATE_CANCELLED", 1);

	public static final Marker noResult = new Marker("NO_RESULT", 1);

	public static final Marker paramClause = new Marker("PARAM_CLAUSE_0", 1);
}
