/*
 * Two shared ContentRenderer constants, light and dark, each built once from the matching
 * ChipContent entry.
 */
package app.graphics;

import renderers.ContentRenderer;

public abstract class ChipLambdas {
    public static final ContentRenderer light = new ContentRenderer(-2064416505, ChipContent.light, false);
    public static final ContentRenderer dark = new ContentRenderer(-1319769966, ChipContent.dark, false);
}
