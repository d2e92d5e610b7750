/*
 * Removes downloaded files through the application Context, choosing the deletion route from the
 * shape of the location string. Failures are swallowed or ignored, so callers get no signal about
 * whether anything was deleted.
 */
package com.brivetor.streamla.download;

import kotlin.text.StringsKt;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import dagger.hilt.android.qualifiers.ApplicationContext;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DownloadStorage {

    public final Context context;

    @Inject
    public DownloadStorage(@ApplicationContext Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    // Deletes a download given as a content:// URI, a file:// URI or a plain path.
    public final void deleteFile(String location) {
        if(StringsKt.startsWith(location, "content://", false)) {
            try {
                ContentResolver contentResolver = this.context.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                // Content URIs go through the ContentResolver so the provider that owns the URI
                // does the deletion. Any exception thrown there is dropped.
                contentResolver.delete(Uri.parse(location), null, null);
            }
            catch(Exception ignored) {
            }
        } else if(StringsKt.startsWith(location, "file://", false)) {
            String path = Uri.parse(location).getPath();
            // A file URI without a path component leaves nothing to delete.
            if(path == null) {
                return;
            }
            // File.delete reports failure only through its return value, which is discarded here.
            new File(path).delete();
        } else {
            new File(location).delete();
        }
    }
}
