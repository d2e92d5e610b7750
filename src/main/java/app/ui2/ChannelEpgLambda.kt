/*
 * Packs the arguments of one of three composable calls into one Function2 over Composer and the
 * change flags, so the call can be repeated later. Each secondary constructor fixes the variant
 * and puts its arguments into four untyped slots. invoke reads the variant and casts those slots
 * back to the parameter types of the chosen call. Every call receives the stored flags with bit 1
 * set, passed through updateChangedFlags.
 */
package app.ui2

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.player.ChannelItem
import app.ui.playlist.NavigationBar
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

/**
 * The four Any? slots hold different types for each variant, so a slot read under the wrong
 * variant fails at its cast in invoke.
 */
class ChannelEpgLambda private constructor(private val variant: Int, private val focused: Boolean, private val onClick: () -> Unit, private val flags: Int, private val channel: Any?, private val program: Any?, private val onSelect: Any?, private val onPlay: Any?) : Function2<Composer, Int, kotlin.Unit> {
    /**
     * The changed value from the caller is not used; only the flags stored at construction are
     * passed on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> SelectableCard(
                channel as String,
                program as String,
                onSelect as String,
                onPlay as String,
                focused,
                onClick,
                composer,
                updateChangedFlags(flags or 1)
            )
            1 -> NavigationBar(
                focused,
                onClick,
                channel as () -> Unit,
                program as () -> Unit,
                onSelect as () -> Unit,
                onPlay as () -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )
            else -> ChannelItem(
                channel as Channel,
                focused,
                program as EpgProgram,
                onSelect as Modifier,
                onClick,
                onPlay as () -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }

    /**
     * Variant 0 keeps the four strings in order, so title reaches SelectableCard first and hint
     * last.
     */
    constructor(title: String, subtitle: String, detail: String, hint: String, focused: Boolean, onClick: () -> Unit, flags: Int) : this(
        0,
        focused,
        onClick,
        flags,
        title,
        subtitle,
        detail,
        hint
    )

    /**
     * Variant 1 stores the four actions in order for NavigationBar, ahead of the composer.
     */
    constructor(focused: Boolean, onClick: () -> Unit, onSelect: () -> Unit, onPlay: () -> Unit, secondaryAction: () -> Unit, tertiaryAction: () -> Unit, flags: Int) : this(
        1,
        focused,
        onClick,
        flags,
        onSelect,
        onPlay,
        secondaryAction,
        tertiaryAction
    )

    /**
     * Variant 2 puts modifier in the onSelect slot, and invoke casts it back to the Modifier
     * argument of ChannelItem.
     */
    constructor(channel: Channel, focused: Boolean, program: EpgProgram, modifier: Modifier, onClick: () -> Unit, onPlay: () -> Unit, flags: Int) : this(
        2,
        focused,
        onClick,
        flags,
        channel,
        program,
        modifier,
        onPlay
    )
}
