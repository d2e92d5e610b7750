/*
 * Gives Java callers static entry points to text composables, passing the composer and the mask
 * ints through unchanged. Text and text both reach AppText's appText, with text simply forwarding
 * to Text; TextField goes to AppTextField. Colours and text units arrive as packed longs and
 * overflow as an int, which are the JVM forms of those value classes.
 */
package app.ui;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import components.AppTextFieldKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Static pass-throughs for the text composables called with an explicit composer (material3 Text through
 * AppText, whose JVM name is not mangled).
 */
public abstract class TextComposables {
	public static void Text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
			FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow,
			boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, int changed,
			int changed1, int defaults) {
		// The arguments go by position in the order of appText's JVM signature, and the composer,
		// changed, changed1 and defaults are passed on untouched.
		AppTextKt.appText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
				lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
	}

	/**
	 * A lower-case alias with the same parameters; it calls Text, so both names draw the same
	 * thing.
	 */
	public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
			FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow,
			boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, int changed,
			int changed1, int defaults) {
		Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
				overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
	}

	public static void TextField(String value, Function1 onValueChange, Modifier modifier, String label, String placeholder,
			boolean enabled, boolean readOnly, boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
			KeyboardActions keyboardActions, Function2 leadingIcon, Function2 trailingIcon, String supportingText, TextFieldColors colors,
			Composer composer, int changed, int changed1, int defaults) {
		// Here label, placeholder and supportingText are plain Strings, and the leading and
		// trailing icons are two-argument functions, passed to AppTextField in its parameter
		// order.
		AppTextFieldKt.AppTextField(value, onValueChange, modifier, label, placeholder, enabled, readOnly, isError, visualTransformation,
				keyboardOptions, keyboardActions, leadingIcon, trailingIcon, supportingText, colors, composer, changed, changed1, defaults);
	}
}
