/*
 * Passes every argument unchanged to ActionButton and adds no state or logic of its own.
 */
package app.player2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The arguments are forwarded by position, so their order must stay matched to ActionButton's.
 */
@Composable
internal fun PlayerOverlayContent(
    icon: ImageVector,
    label: String,
    width: Float,
    height: Float,
    enabled: Boolean,
    color: Long,
    subtitle: String?,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = ActionButton(icon, label, width, height, enabled, color, subtitle, focusRequester, modifier, onClick)
