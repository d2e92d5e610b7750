/*
 * Stores the arguments of one of three composable calls (BookAuthor, Program or TrackProgress) so
 * they can be run later with a Composer. Each public constructor fixes a kind tag of 0, 1 or 2 and
 * spreads its values over the untyped slots target, extra and payload. invoke switches on that tag
 * and casts the slots back, so a constructor and its branch must agree on slot use.
 */
package app.ui.home

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import androidx.compose.ui.Modifier

internal class ChannelActionLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val onClick: Function0<Unit>,
    val level: Int,
    val mode: Int,
    val target: Any?,
    val extra: Any?,
    val payload: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 2: the payload and target callbacks keep their own slots and the Modifier goes to
     * extra, as the else branch casts them.
     */
    constructor(
        onClick: Function0<Unit>,
        payload: Function0<Unit>,
        target: Function0<Unit>,
        modifier: Modifier,
        enabled: Boolean,
        level: Int,
        mode: Int
    ) : this(2, enabled, onClick, level, mode, target, modifier, payload)

    /**
     * Kind 0: text sits in target and a possibly null count in extra.
     */
    constructor(
        text: String,
        count: Int?,
        onClick: Function0<Unit>,
        enabled: Boolean,
        payload: Function0<Unit>,
        level: Int,
        mode: Int
    ) : this(0, enabled, onClick, level, mode, text, count, payload)

    /**
     * Kind 1: item sits in target, onChange in extra and the Modifier in payload.
     */
    constructor(
        item: ProgramItem,
        enabled: Boolean,
        onChange: Function1<ProgramItem, Unit>,
        onClick: Function0<Unit>,
        modifier: Modifier,
        level: Int,
        mode: Int
    ) : this(1, enabled, onClick, level, mode, item, onChange, modifier)

    /**
     * The changed argument is ignored; level with its lowest bit set goes through
     * updateChangedFlags, and mode is passed unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> BookAuthor(
                this.target as String,
                this.extra as Int?,
                this.onClick,
                this.enabled,
                this.payload as Function0<Unit>,
                composer,
                updateChangedFlags(this.level or 1),
                this.mode
            )

            1 -> Program(
                this.target as ProgramItem,
                this.enabled,
                this.extra as Function1<ProgramItem, Unit>,
                this.onClick,
                this.payload as Modifier,
                composer,
                updateChangedFlags(this.level or 1),
                this.mode
            )

            else -> TrackProgress(
                this.onClick,
                this.payload as Function0<Unit>,
                this.target as Function0<Unit>,
                this.extra as Modifier,
                this.enabled,
                composer,
                updateChangedFlags(this.level or 1),
                this.mode
            )
        }
    }
}
