/*
 * Stores the arguments for one of three composables, optionChip, IconLabelButton or
 * ProgramProgress, and runs it when invoked with a Composer. source and label are untyped slots:
 * an icon and text for kinds 0 and 1, two callbacks for kind 2; invoke casts them back according
 * to kind.
 */
package app.ui.home

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector

internal class ChannelSourceLambda private constructor(
    val kind: Int,
    val source: Any?,
    val label: Any?,
    val duration: Long,
    val action: Function0<Unit>,
    val bits: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The caller picks kind here and must pass 0 or 1, since any other value reaches the else
     * branch, whose casts expect two Function0 values rather than an ImageVector and a String.
     */
    constructor(
        bits: Int,
        kind: Int,
        duration: Long,
        source: ImageVector,
        label: String,
        action: Function0<Unit>
    ) : this(kind, source, label, duration, action, bits)

    /**
     * Fixes kind at 2, storing the two extra callbacks in source and label.
     */
    constructor(
        duration: Long,
        action: Function0<Unit>,
        source: Function0<Unit>,
        label: Function0<Unit>,
        bits: Int
    ) : this(2, source, label, duration, action, bits)

    /**
     * changed is ignored; every branch passes bits with its lowest bit set through
     * updateChangedFlags and hands on duration and action unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val icon = source as ImageVector
                val text = label as String
                val changedFlags = updateChangedFlags(
                    this.bits or 1
                )
                optionChip(
                    icon,
                    text,
                    duration,
                    action,
                    composer,
                    changedFlags
                )
            }
            1 -> {
                val icon = source as ImageVector
                val text = label as String
                val changedFlags = updateChangedFlags(
                    this.bits or 1
                )
                IconLabelButton(
                    icon,
                    text,
                    duration,
                    action,
                    composer,
                    changedFlags
                )
            }
            else -> {
                val first = source as Function0<Unit>
                val second = label as Function0<Unit>
                val changedFlags = updateChangedFlags(
                    this.bits or 1
                )
                ProgramProgress(
                    duration,
                    action,
                    first,
                    second,
                    composer,
                    changedFlags
                )
            }
        }
    }
}
