/*
 * Packs the arguments of either a HomeScreen call or a StatusMessage call into one Function2, so
 * the call can be repeated with a later Composer. kind selects the target. The five untyped slots
 * plus the viewModel slot hold that target's arguments in order. The stored flag words replace the
 * changed value given to invoke, with the first word's lowest bit forced on.
 */
package app.ui.home

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.common.StatusMessage
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/**
 * The primary constructor is private, so kind is set only by the two constructors below: 0 for the
 * home screen and 1 for the status message. This keeps the casts in invoke matching the stored
 * types.
 */
internal class ComposableWrapper private constructor(
    private val kind: Int,
    private val onRetry: () -> Unit,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val viewModel: Any?,
                                 private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    constructor(
        onChannelClick: (Channel) -> Unit,
        onRetry: () -> Unit,
        onSearch: () -> Unit,
        onSettings: () -> Unit,
        onAccount: () -> Unit,
        onExit: () -> Unit,
        viewModel: HomeViewModel,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(0, onRetry, onChannelClick, onSearch, onSettings, onAccount, onExit, viewModel, changedFlags, defaultFlags)

    /**
     * For a status message, the viewModel slot carries the Modifier rather than a view model, and
     * the Brush sits in fifth.
     */
    constructor(
        title: String,
        message: String,
        actionLabel: String,
        icon: ImageVector,
        background: Brush,
        onRetry: () -> Unit,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(1, onRetry, title, message, actionLabel, icon, background, modifier, changedFlags, defaultFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind other than 0 is treated as a status message; given the constructors above, that
        // can only be 1.
        when (kind) {
            0 -> HomeScreen(
                first as (Channel) -> Unit,
                onRetry,
                second as () -> Unit,
                third as () -> Unit,
                fourth as () -> Unit,
                fifth as () -> Unit,
                viewModel as HomeViewModel,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            else -> StatusMessage(
                first as String,
                second as String,
                third as String,
                fourth as ImageVector,
                fifth as Brush,
                onRetry,
                viewModel as Modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
