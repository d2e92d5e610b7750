/*
 * Restart lambda for FlixSectionContent2: it stores every argument of the last call and, when
 * invoked with a Composer, calls the function again with them.
 */
package app.flix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.brivetor.streamla.domain.model.FlixTitle

/**
 * Re-runs [FlixSectionContent2] with the arguments of its last call when it recomposes.
 */
@Suppress("unused")
internal class FlixSectionContent2Restart(
    private val items: List<FlixTitle>,
    private val title: String,
    private val filterState: FilterState,
    private val onItemClick: (FlixTitle) -> Unit,
    private val onPlayClick: (FlixTitle) -> Unit,
    private val modifier: Modifier,
    private val selectedKey: String,
    private val onFavoriteClick: (FlixTitle) -> Unit,
    private val onRemoveClick: (FlixTitle) -> Unit,
    private val changed: Int,
    private val default: Int,
    private val mode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Sets bit 0 of the stored changed flags and passes the result through updateChangedFlags,
        // while default is passed on unchanged.
        FlixSectionContent2(
            items,
            title,
            filterState,
            onItemClick,
            onPlayClick,
            modifier,
            selectedKey,
            onFavoriteClick,
            onRemoveClick,
            composer,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
