/*
 * Writes a download to a plain file named fileName inside a directory. openOutputStream creates
 * the directory when needed and records the file in outputFile, which commit and abort then use.
 * commit can ask the media scanner to index the file with its MIME type, and it returns a file URI
 * string. abort deletes the file if it exists. Calling commit before openOutputStream throws.
 */
package app.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.graphics.M_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class FileOutputTarget implements DownloadOutputTarget {
    public final Context context;
    public final File directory;
    public final String fileName;
    public final String mimeType;
    public final boolean mediaScanEnabled;
    public File outputFile;

    public FileOutputTarget(Context context, File directory, String fileName, String mimeType, boolean mediaScanEnabled) {
        M_2.t0(context, "context");
        M_2.t0(fileName, "fileName");
        this.context = context;
        this.directory = directory;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.mediaScanEnabled = mediaScanEnabled;
    }

    @Override
    public final OutputStream openOutputStream() throws FileNotFoundException {
        File outputDirectory = this.directory;
        // The result of mkdirs is ignored; if the directory still cannot be made, the
        // FileOutputStream below throws FileNotFoundException.
        outputDirectory.mkdirs();
        File outputFile = new File(outputDirectory, this.fileName);
        // Recorded before the stream is opened, so commit and abort know the path.
        this.outputFile = outputFile;
        return new FileOutputStream(outputFile);
    }

    @Override
    public final void abort() {
        File outputFile = this.outputFile;
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }

    @Override
    public final String commit() {
        File finalFile = this.outputFile;
        if (finalFile == null) {
            throw new IllegalStateException("No file target".toString());
        }
        if (this.mediaScanEnabled) {
            String path = finalFile.getAbsolutePath();
            // The scan runs in the background with no callback, so commit returns without waiting
            // for it.
            MediaScannerConnection.scanFile(this.context, new String[]{path}, new String[]{this.mimeType}, null);
        }
        String uriString = Uri.fromFile(finalFile).toString();
        M_2.s0(uriString, "toString(...)");
        return uriString;
    }
}
