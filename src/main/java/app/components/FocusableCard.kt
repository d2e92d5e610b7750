package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import theme.AppColors
import theme.SurfaceStyle
import widgets.SelectableCard

/**
 * A clickable card that takes [focusedContainerColor] while the remote's focus is on it; a Card
 * style card is outlined in [focusedBorderColor] then, a Subtle one stays flat ([SelectableCard]).
 */
@Composable
fun FocusableCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape,
    containerColor: Color,
    focusedContainerColor: Color,
    focusedBorderColor: Color,
    style: SurfaceStyle = SurfaceStyle.Card,
    content: @Composable () -> Unit,
) = SelectableCard(modifier, onClick, shape, containerColor, focusedContainerColor, AppColors.TextPrimary, style, focusedBorderColor, content)
