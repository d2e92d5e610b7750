/*
 * Top-level lambdas that map values: taking a crash report's body or a category's name, prefixing
 * a string with "flix-hidden-", turning focus off, and two that always return null.
 */
package app.settings.ui

import androidx.compose.ui.focus.FocusProperties
import app.di.CrashReport
import com.brivetor.streamla.domain.model.Category

val sourceTextMapper: (CrashReport) -> Any? = { it.body }

/**
 * Example: "Kids" becomes "flix-hidden-Kids".
 */
val hiddenPrefixMapper: (String) -> Any = { "flix-hidden-" + it }

val focusPropertiesMapper: FocusProperties.() -> Unit = {
    canFocus = false
}

val nullMapper: (Any?) -> Any? = { null }

val categoryNameMapper: (Category) -> Any? = { it.name }

val emptyMapper: (Any?) -> Any? = { null }
