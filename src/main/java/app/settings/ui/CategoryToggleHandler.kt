/*
 * Converts one UI callback value into a category move request on the settings view model. Index 0
 * reads the value as a signed number for up or down; any other index reads it as a Boolean for
 * enable or disable.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

class CategoryToggleHandler(
    val viewModel: SettingsViewModel,
    val enabled: Boolean,
    val categoryName: String,
    val index: Int,
) : (Any?) -> Unit {

    /**
     * Casts without checking, so a value of the wrong type for the index, or null, throws; the
     * enabled flag is passed unchanged to every move call.
     */
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // A negative offset moves the category up, anything else moves it down
                if ((value as Number).toInt() < 0) {
                    viewModel.moveCategory(categoryName, CategoryMove.MOVE_UP, enabled)
                } else {
                    // Zero is not negative, so a value of 0 moves the category down.
                    viewModel.moveCategory(categoryName, CategoryMove.MOVE_DOWN, enabled)
                }
            }
            else -> {
                // true maps to ENABLE and false to DISABLE.
                if (value as Boolean) {
                    viewModel.moveCategory(categoryName, CategoryMove.ENABLE, enabled)
                } else {
                    viewModel.moveCategory(categoryName, CategoryMove.DISABLE, enabled)
                }
            }
        }
    }
}
