package app.sync;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Passes writes through; closing only flushes and leaves the wrapped stream open
public final class NonNullOutputStream extends FilterOutputStream {
    public NonNullOutputStream(OutputStream output) {
        super(output);
    }

    /**
     * Only flushes; the wrapped stream stays open for its owner to close.
     */
    @Override public final void close() throws IOException {
        flush();
    }

    @Override public final void write(byte[] b, int off, int len) throws IOException {
        app.graphics.M_2.t0(b, "b");
        // Writes the whole range to the wrapped stream in one call, not byte by byte.
        this.out.write(b, off, len);
    }
}
