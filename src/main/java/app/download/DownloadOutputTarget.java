/*
 * Download destination: open a stream, then commit for a URI string or abort.
 */
package app.download;

import java.io.FileNotFoundException;
import java.io.OutputStream;

public interface DownloadOutputTarget {
    OutputStream openOutputStream() throws FileNotFoundException;

    void abort();

    String commit();
}
