/*
 * Saves a download into the device's shared video collection through MediaStore, under
 * Movies/VideoNook. openOutputStream inserts a row marked is_pending=1 and opens it for writing.
 * commit clears that flag, and abort deletes the row. The inserted URI is kept in insertedUri
 * between these calls, so commit before a successful insert throws, and abort then does nothing.
 */
package app.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import app.graphics.M_2;

import java.io.FileNotFoundException;
import java.io.OutputStream;

public final class MediaStoreOutputTarget implements DownloadOutputTarget {
    public final ContentResolver contentResolver;
    public final String fileName;
    public final String mimeType;
    public Uri insertedUri;

    public MediaStoreOutputTarget(ContentResolver contentResolver, String fileName, String mimeType) {
        M_2.t0(fileName, "fileName");
        this.contentResolver = contentResolver;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public final OutputStream openOutputStream() throws FileNotFoundException {
        ContentValues values = new ContentValues();
        values.put("_display_name", this.fileName);
        values.put("mime_type", this.mimeType);
        values.put("relative_path", "Movies/VideoNook");
        // While is_pending is 1, other apps do not see the item, so a half-written video is not
        // exposed.
        values.put("is_pending", (Integer) 1);
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = this.contentResolver;
        Uri insertedUri = contentResolver.insert(uri, values);
        if (insertedUri != null) {
            // Stored before the stream is opened, so abort can remove the row even if opening the
            // stream fails.
            this.insertedUri = insertedUri;
            OutputStream outputStream = contentResolver.openOutputStream(insertedUri, "w");
            if (outputStream != null) {
                return outputStream;
            }
            throw new IllegalStateException("MediaStore open failed".toString());
        }
        throw new IllegalStateException("MediaStore insert failed".toString());
    }

    @Override
    public final void abort() {
        Uri target = this.insertedUri;
        if (target != null) {
            try {
                // Any error from the delete is swallowed, so abort itself does not throw during
                // cleanup.
                this.contentResolver.delete(target, null, null);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final String commit() {
        Uri target = this.insertedUri;
        if (target == null) {
            throw new IllegalStateException("No MediaStore target".toString());
        }
        ContentValues values = new ContentValues();
        values.put("is_pending", (Integer) 0);
        // Clearing the pending flag publishes the video; the URI returned is the same one that was
        // inserted.
        this.contentResolver.update(target, values, null, null);
        String uriString = target.toString();
        M_2.s0(uriString, "toString(...)");
        return uriString;
    }
}
