/*
 * Holds the arguments of one of two composable screens and renders that screen when called with a
 * Composer and an Int. The constructor chosen sets caseId: the first builds case 1, which is sent
 * to Components.flixScreen with the view models, and the second builds case 0, which is sent to
 * R0.b_2.b with navigation values. The field names are shared slots whose types depend on the
 * case.
 */
package ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import components.Components
import kotlin.jvm.internal.Lambda

class FlixPlayerLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 or 1 as set by the constructors; it decides both which casts invoke applies and
     * which screen receives the slots.
     */
    @JvmField val caseId: Int
    @JvmField val slotA: Any?
    @JvmField val slotB: Any?
    @JvmField val slotC: Any?
    @JvmField val slotD: Any?
    @JvmField val onClick: Function1<*, *>?
    @JvmField val slotE: Any?
    @JvmField val onSelect: Function1<*, *>?
    @JvmField val slotF: Function<*>?
    @JvmField val model: Any?
    @JvmField val downloadModel: Any?
    @JvmField val changed: Int
    @JvmField val defaultFlags: Int

    /**
     * Sets caseId 1 and stores each slot in the position in which flixScreen later receives it.
     */
    constructor(
        slotA: Function0<*>?,
        slotB: Function0<*>?,
        slotC: Function0<*>?,
        slotD: Function0<*>?,
        onClick: Function1<*, *>?,
        slotE: Function2<*, *, *>?,
        onSelect: Function1<*, *>?,
        slotF: Function0<*>?,
        model: FlixViewModel?,
        downloadModel: FlixDownloadViewModel?,
        changed: Int,
        defaultFlags: Int,
    ) : super(2) {
        this.caseId = 1
        this.slotA = slotA
        this.slotB = slotB
        this.slotC = slotC
        this.slotD = slotD
        this.onClick = onClick
        this.slotE = slotE
        this.onSelect = onSelect
        this.slotF = slotF
        this.model = model
        this.downloadModel = downloadModel
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    /**
     * Sets caseId 0; the parameters arrive as slotA, slotB, slotD, slotE, slotC, and invoke passes
     * them on in that same order.
     */
    constructor(
        slotA: NavHostController?,
        slotB: String?,
        slotD: Modifier?,
        slotE: Alignment?,
        slotC: String?,
        onClick: Function1<*, *>?,
        onSelect: Function1<*, *>?,
        slotF: Function1<*, *>?,
        model: Function1<*, *>?,
        downloadModel: Function1<*, *>?,
        changed: Int,
        defaultFlags: Int,
    ) : super(2) {
        this.caseId = 0
        this.slotA = slotA
        this.slotB = slotB
        this.slotD = slotD
        this.slotE = slotE
        this.slotC = slotC
        this.onClick = onClick
        this.onSelect = onSelect
        this.slotF = slotF
        this.model = model
        this.downloadModel = downloadModel
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    /**
     * Both branches cast p1 to Composer and p2 to Number, call the typed invoke and return Unit;
     * any other argument types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        0 -> {
            invoke(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
        else -> {
            invoke(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
    }

    /**
     * Each call forwards the captured changed value with bit 0 set through L.t_2.o (for example, 0
     * becomes 1), along with the captured defaultFlags.
     */
    operator fun invoke(composer: Composer, changed: Int) {
        when (caseId) {
            // Any caseId other than 0 falls through to the flixScreen branch, whose casts need the
            // first constructor's types.
            0 -> R0.b_2.b(
                slotA as NavHostController?, slotB as String?, slotD as Modifier?, slotE as Alignment?,
                slotC as String?, onClick, onSelect, slotF as Function1<*, *>?, model as Function1<*, *>?,
                downloadModel as Function1<*, *>?, composer, L.t_2.o(this.changed or 1), defaultFlags,
            )
            else -> Components.flixScreen(
                slotA as Function0<*>?, slotB as Function0<*>?, slotC as Function0<*>?, slotD as Function0<*>?,
                onClick, slotE as Function2<*, *, *>?, onSelect, slotF as Function0<*>?, model as FlixViewModel?,
                downloadModel as FlixDownloadViewModel?, composer, L.t_2.o(this.changed or 1), defaultFlags,
            )
        }
    }
}
