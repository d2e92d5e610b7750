package app.download;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import G0.k_2;
import app.graphics.M_2;

import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Writes the download into a folder reached through the Storage Access Framework. The child
 * document is made lazily in openOutputStream, so abort and commit can do nothing useful before
 * that.
 */
public final class ContentUriOutputTarget implements DownloadOutputTarget {
    public k_2 createdFile;
    public final ContentResolver contentResolver;
    public final k_2 parentFolder;
    public final String fileName;
    public final String mimeType;

    public ContentUriOutputTarget(ContentResolver contentResolver, k_2 parentFolder, String fileName, String mimeType) {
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
        k_2 parent = this.parentFolder;
        // The parent's c and d fields are read as its Context and folder Uri here.
        Context currentContext = (Context) parent.c;
        Uri parentUri = (Uri) parent.d;
        k_2 childTarget = null;
        Uri childUri = null;
        // A failure in createDocument is swallowed and leaves childUri null, so the single
        // exception below covers both a throw and a null result.
        try {
            childUri = DocumentsContract.createDocument(currentContext.getContentResolver(), parentUri, mimeType, fileName);
        } catch (Exception unused) {
        }
        if (childUri != null) {
            childTarget = new k_2(parent, (Context) parent.c, childUri);
        }
        if (childTarget == null) {
            throw new IllegalStateException("Could not create file in chosen folder".toString());
        }
        // This is stored before the stream is opened, so abort can still delete the empty document
        // if opening fails.
        this.createdFile = childTarget;
        Uri fileUri = childTarget.d();
        // The "w" mode opens the new document for writing.
        OutputStream outputStream = this.contentResolver.openOutputStream(fileUri, "w");
        if (outputStream != null) {
            return outputStream;
        }
        throw new IllegalStateException("Could not open file in chosen folder".toString());
    }

    @Override
    public final void abort() {
        k_2 childTarget = this.createdFile;
        if (childTarget != null) {
            try {
                DocumentsContract.deleteDocument(((Context) childTarget.c).getContentResolver(), (Uri) childTarget.d);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final String commit() {
        k_2 childTarget = this.createdFile;
        String uriStr = null;
        if (childTarget != null) {
            Uri uri = childTarget.d();
            if (uri != null) {
                uriStr = uri.toString();
            }
        }
        if (uriStr != null) {
            return uriStr;
        }
        throw new IllegalStateException("No chosen-folder target".toString());
    }
}
