/*
 * Holds the single content renderer shared by every DialogDestination, built once when the class
 * is initialised around the default dialog content.
 */
package ui.navigation;

import compose.ContentRenderer;

public abstract class DialogSingletons {
    public static final ContentRenderer content;

    static {
        DefaultDialogContent defaultContent = DefaultDialogContent.instance;
        content = new ContentRenderer(-1092249270, defaultContent, false);
    }
}
