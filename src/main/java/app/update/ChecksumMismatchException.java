/*
 * As an IOException, a checksum failure reaches the same handlers as a failed download.
 */
package app.update;

import java.io.IOException;

/**
 * Thrown when a downloaded update's SHA-256 differs from the one published with it.
 */
public final class ChecksumMismatchException extends IOException {
    public ChecksumMismatchException(String message) {
        super(message);
    }
}
