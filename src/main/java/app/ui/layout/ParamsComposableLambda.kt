/*
 * Renders one of four composables (Box, CategoryRow, ChannelInfoRow or SettingsSwitchRow) by
 * casting three captured arguments and a Boolean to that call's parameter types. The slots are
 * reused across kinds, so thirdArg is the Box modifier in one case and a label string in others.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flix.ui.CategoryRow
import app.player2.ChannelInfoRow
import app.settings.ui.SettingsSwitchRow
import app.state.ChannelSource

// One class serves several composable calls; kind picks which one runs.
// changed and defaults hold the call's change flags and default-argument mask.
class ParamsComposableLambda private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val flag: Boolean,
    private val thirdArg: Any?,
    private val changed: Int,
    private val defaults: Int
) : @Composable () -> Unit {
    /**
     * Fixes kind to 2 and maps ChannelInfoRow's named parameters onto the generic slots.
     */
    constructor(
        channelEntry: ChannelSource,
        channel: ChannelSource,
        replay: Boolean,
        modifier: Modifier,
        changed: Int,
        defaults: Int
    ) : this(
        kind = 2,
        firstArg = channelEntry,
        secondArg = channel,
        flag = replay,
        thirdArg = modifier,
        changed = changed,
        defaults = defaults
    )

    /**
     * Takes the slots in thirdArg, firstArg, flag, secondArg order and reorders them. secondArg
     * must be a function, which every kind except 2 expects there.
     */
    constructor(
        thirdArg: Any?,
        firstArg: Any?,
        flag: Boolean,
        secondArg: Function<*>,
        changed: Int,
        defaults: Int,
        kind: Int
    ) : this(kind, firstArg, secondArg, flag, thirdArg, changed, defaults)

    @Composable
    override fun invoke() {
        when (this.kind) {
            // firstArg is the alignment, secondArg the box content and flag is
            // propagateMinConstraints.
            0 -> {
                Box(
                    modifier = this.thirdArg as Modifier,
                    contentAlignment = this.firstArg as Alignment,
                    propagateMinConstraints = this.flag,
                    content = this.secondArg as @Composable BoxScope.() -> Unit
                )
            }
            1 -> {
                CategoryRow(
                    this.thirdArg as String,
                    this.firstArg as () -> Unit,
                    this.flag,
                    this.secondArg as () -> Unit
                )
            }
            2 -> {
                ChannelInfoRow(
                    channelEntry = this.firstArg as ChannelSource,
                    channel = this.secondArg as ChannelSource,
                    replay = this.flag,
                    modifier = this.thirdArg as Modifier
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 ends here, rendering a switch row whose checked
                // state is flag.
                SettingsSwitchRow(
                    label = this.thirdArg as String,
                    description = this.firstArg as String,
                    checked = this.flag,
                    onToggle = this.secondArg as (Boolean) -> Unit
                )
            }
        }
    }
}
