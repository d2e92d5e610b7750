package app.ui.theme

import androidx.compose.ui.unit.Dp
import theme.AppDimens

/** The width of a card in a horizontal row: the theme's card width. */
val CardWidth: Dp = AppDimens.cardWidth
