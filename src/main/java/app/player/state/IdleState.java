/*
 * Singleton default player state, used when nothing is loading, ready or failed.
 */
package app.player.state;

public final class IdleState extends PlayerState {
    public static final IdleState INSTANCE = new IdleState();
}
