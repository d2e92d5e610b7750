/*
 * The two answers to the up-next prompt; only DISMISSED for the playing item makes the player
 * leave when that item ends.
 */
package app.player2;

/** The viewer's answer to the up-next prompt of a channel. */
public enum ReminderAction {
    REMIND_AT_END,
    DISMISSED
}
