/*
 * One global audio offset, readable and writable from any thread.
 */
package app.common;

/**
 * Audio delay shared by the player screen and the audio sink, in microseconds.
 */
public final class AudioSync {
    public static volatile long offsetUs;

    private AudioSync() {
    }
}
