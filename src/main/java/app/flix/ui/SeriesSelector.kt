/*
 * Reads its two states differently per kind: as a series key and name, as a timestamp and flag, or
 * as a value and flag. Each kind expects one argument type and throws on any other, and only kind
 * 4 returns something other than Unit.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState

/** Shared callback over two states; kinds 0 to 3 record a series folder as the active series. */
internal class SeriesSelector(
    private val seriesKeyState: MutableState<Any?>,
    private val seriesNameState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {
    private fun applySeries(folder: SeriesFolder) {
        // The key is the folder name with a "series:" prefix; for example, "Lost" becomes
        // "series:Lost".
        seriesKeyState.value = "series:${folder.name}"
        seriesNameState.value = folder.name
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 1, 2, 3 -> applySeries(p1 as SeriesFolder)
            // Returns a debounced action instead of running it, and seriesKeyState must hold a
            // Number. With 1000 stored, a call at 1400 runs the action and a call at 1300 does
            // not.
            4 -> return {
                // Runs the action only when more than 350 ms have passed since the stored time.
                if (System.currentTimeMillis() - (seriesKeyState.value as Number).toLong() > 350L) {
                    (p1 as () -> Any?).invoke()
                    seriesNameState.value = false
                }
            }
            5 -> {
                val progress = (p1 as Number).toFloat()
                seriesKeyState.value = true
                seriesNameState.value = progress
            }
            6 -> {
                val text = p1 as String
                // Accepts at most four digits, such as "2024" or an empty string. "20a4" and
                // "12345" leave both states unchanged.
                if (text.length <= 4 && text.all { it.isDigit() }) {
                    seriesKeyState.value = text
                    seriesNameState.value = false
                }
            }
            else -> { if (!(p1 as androidx.compose.ui.focus.FocusState).isFocused) { seriesKeyState.value =
                    0L; seriesNameState.value = false } }
        }
        return Unit
    }
}
