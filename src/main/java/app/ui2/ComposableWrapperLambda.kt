/*
 * Wraps one of four composables that take a single () -> Unit into a Function2 over Composer and
 * the change flags. The variant picks the composable: 0 is SupportAppBar, 1 is BackBar, 2 is
 * EmptyPlaylistContent, and any other value is FileListHeader. Each receives the stored content
 * action and the stored flags with bit 1 set through updateChangedFlags.
 */
package app.ui2

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import app.ui.common.BackBar
import app.ui.components.FileListHeader
import app.ui.playlist.EmptyPlaylistContent

class ComposableWrapperLambda(private val content: () -> Unit, private val flags: Int, private val variant: Int) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                SupportAppBar(
                    content,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            1 -> {
                BackBar(
                    content,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            2 -> {
                EmptyPlaylistContent(
                    content,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            else -> {
                FileListHeader(
                    content,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
