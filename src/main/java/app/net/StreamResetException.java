/*
 * Signals a stream reset as an IOException, keeping the error code both in a field and in the
 * message.
 */
package app.net;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
