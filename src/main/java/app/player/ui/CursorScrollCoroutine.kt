/*
 * Suspending block that finds the rectangle for the cursor and passes it to layoutState.
 * layoutState must be an A.h_2 at run time, or the cast throws. The cursor offset from textValue.b
 * is mapped through offsetMap before the layout result is asked for a character box.
 */
package app.player.ui

import D.G0_2
import D.H0_2
import D.s0_2
import kotlinx.coroutines.CoroutineScope

class CursorScrollCoroutine(
    val layoutState: A.f_2,
    val textValue: E0.C_2,
    val textSource: G0_2,
    val textFieldState: H0_2,
    val offsetMap: E0.u_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rawState = textSource.a
        val layoutResult = textFieldState.a
        val cursorOffset = app.dispatch.D_2.d(textValue.b)
        val mappedOffset = offsetMap.b(cursorOffset)

        val cursorRect = when {
            mappedOffset < layoutResult.a.a.a.length -> {
                layoutResult.b(mappedOffset)
            }
            // Past the end of the laid-out text there is no character at the offset, so the box of
            // the one before it is used. For example, a text length of 5 and an offset of 5 use
            // index 4.
            mappedOffset != 0 -> {
                layoutResult.b(mappedOffset - 1)
            }
            else -> {
                val line = s0_2.b(
                    rawState.b,
                    rawState.g,
                    rawState.h
                )
                val lineHeight = 0.0f
                val lineWidth = 1.0f
                val lineIndex = (line and 0xFFFFFFFFL).toInt()
                c0.d_2(0.0f, lineHeight, lineWidth, lineIndex.toFloat())
            }
        }

        (layoutState as A.h_2).a(cursorRect)
    }
}
