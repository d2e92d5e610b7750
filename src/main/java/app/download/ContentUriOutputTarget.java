/*
 * Writes a download into a folder the user picked, held as a DocumentFile. openOutputStream
 * creates a child document with the given name and MIME type under that folder and opens it for
 * writing. commit returns the child's URI as a string, and abort deletes the child. The
 * createdFile field carries the child document from the open step to the later commit or abort, so
 * openOutputStream must run first: commit before it throws, and abort before it does nothing.
 */
package app.download;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;
import app.graphics.M_2;

import java.io.FileNotFoundException;
import java.io.OutputStream;

public final class ContentUriOutputTarget implements DownloadOutputTarget {
    /**
     * Null until openOutputStream has created the child document; only that method sets it.
     */
    public DocumentFile createdFile;
    public final ContentResolver contentResolver;
    public final DocumentFile parentFolder;
    public final String fileName;
    public final String mimeType;

    public ContentUriOutputTarget(ContentResolver contentResolver, DocumentFile parentFolder, String fileName, String mimeType) {
        M_2.t0(fileName, "fileName");
        this.contentResolver = contentResolver;
        this.parentFolder = parentFolder;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public final OutputStream openOutputStream() throws FileNotFoundException {
        String mimeType = this.mimeType;
        String fileName = this.fileName;
        DocumentFile parent = this.parentFolder;
        // A failure in createFile is swallowed there and gives null, so the single exception
        // below covers both a throw and a null result.
        DocumentFile childTarget = parent.createFile(mimeType, fileName);
        if (childTarget == null) {
            throw new IllegalStateException("Could not create file in chosen folder".toString());
        }
        // Stored before the stream is opened, so abort can still delete the empty document if
        // opening the stream fails.
        this.createdFile = childTarget;
        Uri fileUri = childTarget.getUri();
        // Mode "w" opens the document for writing; a null stream becomes an IllegalStateException
        // instead of being returned.
        OutputStream outputStream = this.contentResolver.openOutputStream(fileUri, "w");
        if (outputStream != null) {
            return outputStream;
        }
        throw new IllegalStateException("Could not open file in chosen folder".toString());
    }

    @Override
    public final void abort() {
        DocumentFile childTarget = this.createdFile;
        if (childTarget != null) {
            // Any error from deletion is swallowed, so abort itself never throws during cleanup.
            try {
                childTarget.delete();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final String commit() {
        DocumentFile childTarget = this.createdFile;
        String uriStr = null;
        if (childTarget != null) {
            Uri uri = childTarget.getUri();
            if (uri != null) {
                uriStr = uri.toString();
            }
        }
        // A missing document and a document without a URI both end in the same exception.
        if (uriStr != null) {
            return uriStr;
        }
        throw new IllegalStateException("No chosen-folder target".toString());
    }
}
