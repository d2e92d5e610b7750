/*
 * Static helpers that read and write the media URI of a platform MediaDescription and its Builder
 * by calling their own accessors.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

public abstract class A_2 {
	public static Uri getMediaUri(MediaDescription mediaDescription) {
		return mediaDescription.getMediaUri();
	}

	public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
		builder.setMediaUri(uri);
	}
}
