/*
 * Both read overloads pass through to the wrapped stream and add what they return to bytesRead.
 * FilterInputStream's read(byte[]) routes through the three-argument overload, so it is counted
 * too.
 */
package app.sync;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Counts the bytes read so that progress can be reported while reading.
public final class CountingInputStream extends FilterInputStream {
    public long bytesRead;

    public CountingInputStream(InputStream input) {
        super(input);
    }

    @Override public final int read(byte[] b, int off, int len) throws IOException {
        app.graphics.M_2.t0(b, "buffer");
        int n = super.read(b, off, len);
        // End of stream (-1) and zero-length reads leave the count unchanged.
        if (n > 0) bytesRead += n;
        return n;
    }

    @Override public final int read() throws IOException {
        int v = super.read();
        // A single-byte read adds one, except at end of stream (-1).
        if (v >= 0) bytesRead++;
        return v;
    }
}
