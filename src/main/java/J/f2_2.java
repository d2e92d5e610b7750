/*
 * Two Text overloads for Java callers that differ only in how the colour arrives: one takes a
 * Color object, the other a packed long. Both end in TextComposables.Text with a long colour, so
 * one implementation serves both. The three masks pass through unchanged and must follow Text's
 * parameter order.
 */
package J;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import app.graphics.ComposeBridge;
import app.ui.TextComposables;

import kotlin.jvm.functions.Function1;

/**
 * Static pass-throughs R8 gathered here for material3's TextKt.
 */
public abstract class f2_2 {
    /** material3 Text, for Kotlin callers that hand over a Color (through TextComposables.Text). */
    public static void b(String text, Modifier modifier, Color color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        // packed(color) yields the long that the other overload receives directly; every other
        // argument keeps its position.
        TextComposables.Text(text, modifier, ComposeBridge.packed(color), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
                changed1, defaults);
    }

    /** material3 Text with a packed colour (TextComposables.Text). */
    public static void b(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        // fontSize, letterSpacing and lineHeight are TextUnit values in packed long form, and
        // overflow is an int, matching Text's own signature.
        TextComposables.Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
                changed1, defaults);
    }
}
