/*
 * Stores the arguments for one of six composable calls and replays that call each time it is
 * invoked with a composer. The constructors fill the same untyped fields, but each gives them
 * different roles. kind says which call invoke makes, and invoke casts the fields back to the
 * types that call expects. Every branch except kind 4 forwards flags with its lowest bit set
 * through updateChangedFlags and passes the stored changed value last.
 */
package app.ui3

import actions.ItemHost
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import elements.Elements
import playback.PlaybackHandle
import shared.SharedFunctions
import widgets.SheetWidgets
import java.io.File
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class ComposeWrapperLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke: 0 AnimatedContent, 1 Card, 2 TitledPanel, 3 UriPreview, 4
     * ItemContent, and any other value FileRow.
     */
    val kind: Int
    /**
     * These fields are typed Any? because their role depends on kind. For kind 3, modifier holds a
     * Uri, and for kind 1, value holds the Shape.
     */
    val modifier: Any?
    val value: Any?
    val content: Any?
    val onClick: Any?
    val extra: Any?
    val handler: Any?
    val flags: Int
    /**
     * Passed as the last argument for every kind except 4. For kind 4 it is the value that gets
     * bit 1 set through updateChangedFlags.
     */
    val changed: Int

    /**
     * This is the only constructor that takes kind from the caller, so it is the only way to build
     * Card (kind 1) or FileRow (kinds above 4). The caller must place each value in the field that
     * the chosen branch casts, or invoke throws ClassCastException.
     */
    constructor(
        modifier: Modifier,
        value: Any?,
        content: Any?,
        onClick: Any?,
        extra: Any?,
        handler: Function<*>,
        flags: Int,
        changed: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.modifier = modifier
        this.value = value
        this.content = content
        this.onClick = onClick
        this.extra = extra
        this.handler = handler
        this.flags = flags
        this.changed = changed
    }

    /**
     * Fixes kind 2. Each parameter lands in the field that the TitledPanel branch reads for that
     * position.
     */
    constructor(
        value: String,
        content: Function0<Unit>,
        modifier: Modifier,
        onClick: String,
        extra: Function3<*, *, *, *>,
        handler: Modifier,
        flags: Int,
        changed: Int
    ) : super(2) {
        this.kind = 2
        this.value = value
        this.content = content
        this.modifier = modifier
        this.onClick = onClick
        this.extra = extra
        this.handler = handler
        this.flags = flags
        this.changed = changed
    }

    /**
     * Fixes kind 3. The Uri is stored in modifier and the content callback in content, matching
     * the UriPreview branch.
     */
    constructor(
        value: PlaybackHandle,
        modifier: Uri,
        onClick: Function0<Unit>,
        extra: String,
        handler: Function0<Unit>,
        content: Function1<*, *>,
        flags: Int,
        changed: Int
    ) : super(2) {
        this.kind = 3
        this.value = value
        this.modifier = modifier
        this.onClick = onClick
        this.extra = extra
        this.handler = handler
        this.content = content
        this.flags = flags
        this.changed = changed
    }

    /**
     * Fixes kind 0. The Alignment goes to extra and the four-argument content lambda goes to
     * handler.
     */
    constructor(
        value: Transition<*>,
        modifier: Modifier,
        content: Function1<*, *>,
        extra: Alignment,
        onClick: Function1<*, *>,
        handler: Function4<*, *, *, *, *>,
        flags: Int,
        changed: Int
    ) : super(2) {
        this.kind = 0
        this.value = value
        this.modifier = modifier
        this.content = content
        this.extra = extra
        this.onClick = onClick
        this.handler = handler
        this.flags = flags
        this.changed = changed
    }

    /**
     * Fixes kind 4. modifier stays untyped because ItemContent receives it without a cast.
     */
    constructor(
        value: ItemHost,
        modifier: Any?,
        flags: Int,
        content: Function1<*, *>,
        onClick: Function1<*, *>,
        extra: Function1<*, *>,
        handler: Function2<*, *, *>,
        changed: Int
    ) : super(2) {
        this.kind = 4
        this.value = value
        this.modifier = modifier
        this.flags = flags
        this.content = content
        this.onClick = onClick
        this.extra = extra
        this.handler = handler
        this.changed = changed
    }

    override fun invoke(composer: Composer, changed: Int) {
        val kind = this.kind
        val flags = this.flags
        when (kind) {
            0 -> (value as Transition<Any?>).AnimatedContent(
                modifier as Modifier, content as Function1<Any?, Any?>, extra as Alignment,
                onClick as Function1<Any?, Any?>, handler as Function4<Any?, Any?, Composer, Int, Unit>,
                composer, updateChangedFlags(flags or 1), this.changed
            )
            // Fields are reused by position rather than by name: content carries the CardColors,
            // onClick the CardElevation, and extra an optional BorderStroke.
            1 -> Card(
                modifier as Modifier, value as Shape, content as CardColors, onClick as CardElevation,
                extra as BorderStroke?, handler as Function3<Any?, Composer, Int, Unit>,
                composer, updateChangedFlags(flags or 1), this.changed
            )
            2 -> Elements.TitledPanel(
                value as String, content as Function0<Unit>, modifier as Modifier, onClick as String,
                extra as Function3<Any?, Composer, Int, Unit>, handler as Modifier,
                composer, updateChangedFlags(flags or 1), this.changed
            )
            3 -> SheetWidgets.UriPreview(
                value as PlaybackHandle, modifier as Uri, onClick as Function0<Unit>, extra as String,
                handler as Function0<Unit>, content as Function1<Any?, Unit>,
                composer, updateChangedFlags(flags or 1), this.changed
            )
            4 -> {
                val host = value as ItemHost
                val first = content as Function1<Any?, Any?>
                val second = onClick as Function1<Any?, Any?>
                val third = extra as Function1<Any?, Any?>
                val itemContent = handler as Function2<Composer, Int, Unit>
                // Here it is changed, not flags, that is passed through updateChangedFlags.
                // Swapping the two would change what ItemContent receives.
                val updatedFlags = updateChangedFlags(this.changed or 1)
                SharedFunctions.ItemContent(host, modifier, this.flags, first, second, third, itemContent, composer, updatedFlags)
            }
            else -> SheetWidgets.FileRow(
                modifier as Modifier, value as File, content as String, onClick as ImageVector,
                extra as String, handler as Function0<Unit>,
                composer, updateChangedFlags(flags or 1), this.changed
            )
        }
    }
}
