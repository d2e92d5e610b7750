/*
 * Acts as a two-argument function whose result depends on the variant. Variants 0, 1 and 3 call
 * SupportScreen, AppBarTitle or RemoteControlHelp with p1 as the Composer and the flags with bit 1
 * set, then return Unit.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import app.ui.common.AppBarTitle
import app.ui.remote.RemoteControlHelp

class SeasonLabelLambda(private val flags: Int, private val variant: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                SupportScreen(p1 as Composer, updateChangedFlags(flags or 1))
                return kotlin.Unit

            }
            1 -> {
                AppBarTitle(p1 as Composer, updateChangedFlags(flags or 1))
                return kotlin.Unit

            }
            // Variant 2 reads flags as the season number, so flags 3 shows "Season 3", and it
            // passes p2 on unchanged as the change flags.
            2 -> {
                val composer = p1 as Composer
                val label: @Composable () -> Unit = {
                    Text(text = "Season " + flags)
                }
                // At runtime a composable lambda takes the composer and the change flags
                @Suppress("UNCHECKED_CAST")
                (label as (Composer, Int) -> kotlin.Unit).invoke(composer, p2 as Int)
                return kotlin.Unit

            }
            3 -> {
                RemoteControlHelp(p1 as Composer, updateChangedFlags(flags or 1))
                return kotlin.Unit

            }
        }
        // Any other variant treats p1 as an Int and adds flags to it: p1 5 with flags 3 returns 8.
        return (p1 as Int) + flags
    }
}
