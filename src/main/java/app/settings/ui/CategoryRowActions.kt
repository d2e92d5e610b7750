package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Moves [category] of the movie ([movies]) or series order to the top, or with [enabled] false to
 * the bottom ([CategoryToggleHandler] kind 1).
 */
fun SettingsViewModel.setCategoryEnabled(movies: Boolean, category: String, enabled: Boolean) =
    CategoryToggleHandler(this, movies, category, 1)(enabled)

/**
 * Moves [category] of the movie ([movies]) or series order one place up, or with [checked] false
 * one place down ([CategoryToggleHandler] kind 0).
 */
fun SettingsViewModel.setCategoryFavorite(movies: Boolean, category: String, checked: Boolean) =
    CategoryToggleHandler(this, movies, category, 0)(if (checked) -1 else 1)
