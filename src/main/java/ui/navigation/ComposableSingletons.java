/*
 * Holds the single content renderer shared by every ComposableDestination, built once when the
 * class is initialised around the default composable content.
 */
package ui.navigation;

import compose.ContentRenderer;

public abstract class ComposableSingletons {
    public static final ContentRenderer content;

    static {
        DefaultComposableContent defaultContent = DefaultComposableContent.instance;
        content = new ContentRenderer(127448943, defaultContent, false);
    }
}
