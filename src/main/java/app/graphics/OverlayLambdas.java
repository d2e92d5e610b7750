/*
 * Four shared ContentRenderer constants, each pairing an integer with one OverlayContent entry and
 * a false flag. The fields are static finals, so every caller shares one instance per entry.
 */
package app.graphics;

import renderers.ContentRenderer;

public abstract class OverlayLambdas {
    public static final ContentRenderer first = new ContentRenderer(598084790, OverlayContent.first, false);
    public static final ContentRenderer second = new ContentRenderer(455959519, OverlayContent.second, false);
    public static final ContentRenderer third = new ContentRenderer(866569885, OverlayContent.third, false);
    public static final ContentRenderer fourth = new ContentRenderer(-1075608580, OverlayContent.fourth, false);
}
