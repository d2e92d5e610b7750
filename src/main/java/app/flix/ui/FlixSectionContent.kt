/*
 * Holds every argument of one CategoryGroupsScreen call so Compose can re-run that composable
 * later by invoking this object with a Composer. Invocation forwards the stored lists, texts,
 * callbacks, loading and error state and modifier unchanged, adds the Composer it receives, and
 * rebuilds the three changed-flag words and the defaults mask from the captured values.
 */
package app.flix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.brivetor.streamla.domain.model.FlixTitle

/**
 * The three changed fields and defaults are bit masks for CategoryGroupsScreen and must match the
 * order and meaning it expects; the remaining fields mirror its parameters one to one.
 */
class FlixSectionContent(
    private val titles: List<FlixTitle>,
    private val series: List<SeriesFolder>,
    private val heading: String,
    private val subtitle: String,
    private val genres: List<String>,
    private val year: Int?,
    private val tags: List<String>,
    private val onHeaderClick: (Any?) -> Unit,
    private val extras: Map<String, Any>,
    private val onTitleClick: (Any?) -> Unit,
    private val onSeriesClick: (Any?) -> Unit,
    private val onGenreClick: (Any?) -> Unit,
    private val onYearClick: (Any?) -> Unit,
    private val onTagClick: (Any?) -> Unit,
    private val onRetryClick: (Any?) -> Unit,
    private val onClearClick: (Any?) -> Unit,
    private val onCloseClick: (Any?) -> Unit,
    private val onCancelClick: (Any?) -> Unit,
    private val isLoading: Boolean,
    private val errorText: String,
    private val onDismiss: (Any?) -> Unit,
    private val onRetry: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Flags come from the captured fields, so repeated invocations pass identical flag values.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Bit 0 of the first changed word is forced on before updateChangedFlags, changed1 and
        // changed2 go through updateChangedFlags as captured, and defaults is sent as is. For
        // example, a captured changed of 4 is sent as updateChangedFlags(5).
        CategoryGroupsScreen(
            this@FlixSectionContent.titles,
            this@FlixSectionContent.series,
            this@FlixSectionContent.heading,
            this@FlixSectionContent.subtitle,
            this@FlixSectionContent.genres,
            this@FlixSectionContent.year,
            this@FlixSectionContent.tags,
            this@FlixSectionContent.onHeaderClick,
            this@FlixSectionContent.extras,
            this@FlixSectionContent.onTitleClick,
            this@FlixSectionContent.onSeriesClick,
            this@FlixSectionContent.onGenreClick,
            this@FlixSectionContent.onYearClick,
            this@FlixSectionContent.onTagClick,
            this@FlixSectionContent.onRetryClick,
            this@FlixSectionContent.onClearClick,
            this@FlixSectionContent.onCloseClick,
            this@FlixSectionContent.onCancelClick,
            this@FlixSectionContent.isLoading,
            this@FlixSectionContent.errorText,
            this@FlixSectionContent.onDismiss,
            this@FlixSectionContent.onRetry,
            this@FlixSectionContent.modifier,
            composer,
            updateChangedFlags(this@FlixSectionContent.changed or 1),
            updateChangedFlags(this@FlixSectionContent.changed1),
            updateChangedFlags(this@FlixSectionContent.changed2),
            this@FlixSectionContent.defaults,
        )
    }
}
