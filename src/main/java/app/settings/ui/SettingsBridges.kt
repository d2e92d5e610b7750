@file:JvmName("SettingsBridges")

package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged

/*
 * Modifiers the Java settings rows use, in a form Java can call (clickable's Kotlin name is
 * mangled).
 */

/** A clickable element that reports each change of its focus to [onFocusChanged]. */
fun clickableFocus(modifier: Modifier, onClick: () -> Unit, onFocusChanged: (FocusState) -> Unit): Modifier =
    modifier.onFocusChanged(onFocusChanged).clickable(onClick = onClick)
