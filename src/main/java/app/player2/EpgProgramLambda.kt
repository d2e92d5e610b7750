/*
 * A composable lambda object that renders ProgramSchedule with two programs and a modifier. It
 * passes extraFlags through unchanged and flags after ORing in bit 1.
 */
package app.player2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivetor.streamla.domain.model.EpgProgram

class EpgProgramLambda(
    private val firstProgram: EpgProgram,
    private val secondProgram: EpgProgram,
    private val state: Modifier,
    private val flags: Int,
    private val extraFlags: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Both branches make the same call, so mode does not change the output, and the Int
        // argument p2 is never read.
        when (mode) {
            0 -> {
                ProgramSchedule(
                    firstProgram,
                    secondProgram,
                    state,
                    p1,
                    L.t_2.o(flags or 0x1),
                    extraFlags
                )
            }
            else -> {
                ProgramSchedule(
                    firstProgram,
                    secondProgram,
                    state,
                    p1,
                    L.t_2.o(flags or 0x1),
                    extraFlags
                )
            }
        }
    }
}
