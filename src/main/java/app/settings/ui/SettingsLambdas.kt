/*
 * Creates state on demand from a fixed set of sixteen shared instances, one per variant 0 to 15.
 * invoke returns a fresh MutableState for variants 6, 7 and 14 and Unit for the rest, and
 * createState decides each state's starting section.
 */
package app.settings.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// State factories selected by variant; variants without a state of their own yield Unit.

internal class SettingsLambdas(private val variant: Int) : () -> Any {

    override fun invoke(): Any = when (variant) {
        6 -> createState()
        7 -> createState()
        14 -> createState()
        else -> Unit
    }

    /**
     * Variants 6 and 7 start with no section and all others with SOURCES; through invoke only 14
     * starts at SOURCES, but a direct call on, say, section3 also yields SOURCES.
     */
    fun createState(): MutableState<SettingsSection?> = when (variant) {
        6 -> mutableStateOf(null)
        7 -> mutableStateOf(null)
        else -> mutableStateOf(SettingsSection.SOURCES)
    }

    companion object {
        val section0: SettingsLambdas = SettingsLambdas(0)
        val section1: SettingsLambdas = SettingsLambdas(1)
        val section2: SettingsLambdas = SettingsLambdas(2)
        val section3: SettingsLambdas = SettingsLambdas(3)
        val section4: SettingsLambdas = SettingsLambdas(4)
        val section5: SettingsLambdas = SettingsLambdas(5)
        val section6: SettingsLambdas = SettingsLambdas(6)
        val section7: SettingsLambdas = SettingsLambdas(7)
        val section8: SettingsLambdas = SettingsLambdas(8)
        val section9: SettingsLambdas = SettingsLambdas(9)
        val section10: SettingsLambdas = SettingsLambdas(10)
        val section11: SettingsLambdas = SettingsLambdas(11)
        val section12: SettingsLambdas = SettingsLambdas(12)
        val section13: SettingsLambdas = SettingsLambdas(13)
        val section14: SettingsLambdas = SettingsLambdas(14)
        val section15: SettingsLambdas = SettingsLambdas(15)
    }
}
