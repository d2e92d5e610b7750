package app.player.state;

/**
 * Base of the states the player manager publishes: idle, buffering, ready or an error.
 */
public abstract class PlayerState {
}
