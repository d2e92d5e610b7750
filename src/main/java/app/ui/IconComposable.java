/*
 * Lets Java call the icon composable by passing the composer and the change and default masks
 * straight to appIcon; the tint arrives as a packed colour Long.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Static pass-through for the icon composable called with an explicit composer (material3 Icon
 * through AppIcon, whose JVM name is not mangled).
 */
public abstract class IconComposable {
	public static void Icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
			int changed, int defaults) {
		// The arguments are passed in appIcon's JVM parameter order; the masks are not changed on
		// the way.
		AppIconKt.appIcon(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
	}
}
