/*
 * Binds three AppColors tokens to top-level names, set once when this file initialises.
 */
package theme

/** The player panels' colour tokens, as GroupsChannelsPanel names them (the tokens of [AppColors]). */
val PanelBackground = AppColors.panelBackground
val TextSecondary = AppColors.TextSecondary
val TextTertiary = AppColors.TextTertiary
