/*
 * Supplies the content of lazy list items on the Flix screen in three layouts chosen by variant: a
 * fixed row of title cards, a series or movie rail, or a block handed to GridRowsContent. Each
 * constructor fixes the variant and stores its arguments in the same ten untyped fields. What
 * those fields mean changes with the variant, and content casts them back before use. Rail and
 * grid content is cached as a lambda object that is rebuilt only when one of its inputs reports a
 * change, then passed to kotlin.jvm.internal.k_2.g with fixed padding and spacing.
 */
package app.flix.ui

import actions.RowAction
import androidx.compose.foundation.layout.LayoutWeightElement
import cards.IdleTitleStatus
import cards.TitleStatus
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import info.TitleInfo

/**
 * Lazy list item content for the Flix screen: a fixed row of up to six
 * title cards (variant 0), a series or movie rail (variant 1), or the
 * grid rows (variant 2).
 */
class FlixTitleRow : kotlin.jvm.internal.l_2<Any?>, K2.f_2<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 2 for the state-based grid, 0 for the card row and 1 for the
     * rail. content treats any value other than 0 and 1 as the grid.
     */
    @JvmField
    val variant: Int

    @JvmField
    val titles: List<Any?>

    /**
     * The fields from here on are reused per variant. In variant 1, statusMap holds the
     * ContentType and onFocus the RowAction. onTitleClick and marked hold the series click and
     * select handlers, model holds the movie list, and infoState and labelState hold the movie
     * click and select handlers.
     */
    @JvmField
    val selected: Any?

    @JvmField
    val onFocus: Any?

    @JvmField
    val infoState: Any?

    @JvmField
    val marked: Any?

    @JvmField
    val labelState: Any?

    @JvmField
    val statusMap: Any?

    @JvmField
    val model: Any?

    @JvmField
    val onTitleClick: Any?

    constructor(
        selectedState: L.h0_2,
        focusState: L.h0_2,
        clickState: L.h0_2,
        infoState: L.p1_2,
        labelState: L.p1_2,
        statusState: L.p1_2,
        model: FlixViewModel,
        titles: List<Any?>,
        marked: Set<Any?>,
    ) : super(3) {
        // In the grid variant, selected, onFocus and onTitleClick hold L.h0_2 states and statusMap
        // holds an L.p1_2. content must cast them to those types, not to the String and Map used
        // by variant 0.
        this.variant = 2
        this.titles = titles
        this.selected = selectedState
        this.onFocus = focusState
        this.infoState = infoState
        this.marked = marked
        this.labelState = labelState
        this.statusMap = statusState
        this.model = model
        this.onTitleClick = clickState
    }

    constructor(
        titles: List<Any?>,
        selectedId: String,
        onFocus: K2.a_2<Any?>,
        statuses: Map<Any?, Any?>,
        marked: Set<Any?>,
        onTitleClick: K2.c_2<Any?, Any?>,
        model: FlixViewModel,
        infoState: L.p1_2,
        labelState: L.p1_2,
    ) : super(3) {
        // In the card-row variant, statuses is a plain Map keyed by title id. infoState and
        // labelState are read through their value as maps each time content runs.
        this.variant = 0
        this.titles = titles
        this.selected = selectedId
        this.onFocus = onFocus
        this.statusMap = statuses
        this.marked = marked
        this.onTitleClick = onTitleClick
        this.model = model
        this.infoState = infoState
        this.labelState = labelState
    }

    constructor(
        type: ContentType,
        titles: List<Any?>,
        selectedId: String,
        action: RowAction,
        seriesClick: D.h_2,
        seriesSelect: SeriesSelectHandler,
        movies: List<Any?>,
        movieClick: app.ui3.P_2,
        movieSelect: s0.b0_2,
    ) : super(3) {
        // In the rail variant, statusMap holds the ContentType that chooses between series and
        // movies.
        this.variant = 1
        this.statusMap = type
        this.titles = titles
        this.selected = selectedId
        this.onFocus = action
        this.onTitleClick = seriesClick
        this.marked = seriesSelect
        this.model = movies
        this.infoState = movieClick
        this.labelState = movieSelect
    }

    fun content(scope: x.b_2, composer: L.n_2, changed: Int) {
        val empty: a.a_2 = L.m_2.k
        when (variant) {
            0 -> {
                // As in every branch, masking with 0x11 keeps two bits. Only a result of exactly
                // 16 can skip, and then only when impl.G() is true.
                if ((changed and 0x11) == 16) {
                    val impl = composer as L.r_2
                    if (impl.G()) {
                        impl.U()
                        return
                    }
                }
                val rowModifier: X.q_2 = androidx.compose.foundation.layout.a_2.r(
                    androidx.compose.foundation.layout.d_2.e(X.n_2.b, 1.0f), 2f, 0.0f, 2)
                val spacing: w.h_2 = w.l_2.g(4f)
                // These casts assume the card-row constructor; a value from another constructor
                // throws ClassCastException here.
                val selectedId = selected as String
                val focusAction = onFocus as K2.a_2<Any?>
                val statuses = statusMap as Map<*, *>
                val markedIds = marked as Set<*>
                val clickCallback = onTitleClick as K2.c_2<Any?, Any?>
                val viewModel = model as FlixViewModel
                val infos = infoState as L.p1_2
                val labels = labelState as L.p1_2
                val impl = composer as L.r_2
                impl.Z(693286680)
                val rowPolicy: p0.L_2 = w.j0_2.a(spacing, X.b_2.t, impl)
                impl.Z(-1323940314)
                val rowKey = impl.P
                val rowLocals: L.t0_2 = impl.p()
                val rowFactory: r0.j_2 = r0.k_2.b
                val rowSkippable: T.d_2 = androidx.compose.ui.layout.a_2.i(rowModifier)
                // Computed once for the row and checked again before each card's box. When false,
                // D.b0_2.h0() runs and a NullPointerException is thrown.
                val validApplier = impl.a is L.e_2
                if (!validApplier) {
                    D.b0_2.h0()
                    throw NullPointerException()
                }
                impl.c0()
                if (impl.O) {
                    impl.o(rowFactory)
                } else {
                    impl.n0()
                }
                D.b0_2.y0(impl, rowPolicy, r0.k_2.e)
                D.b0_2.y0(impl, rowLocals, r0.k_2.d)
                val setKey: r0.i_2 = r0.k_2.f
                // r.a_2.w runs when impl.O is true or when M_2.n0 rejects impl.P() against rowKey;
                // otherwise it is skipped. The box below repeats this with boxKey.
                if (impl.O || !app.graphics.M_2.n0(impl.P(), rowKey)) {
                    r.a_2.w(rowKey, impl, rowKey, setKey)
                }
                r.a_2.z(impl, rowSkippable, impl, 0, 2058660585)
                impl.Z(-707048630)
                // The list cast does not check elements, so a non-FlixTitle element throws
                // ClassCastException inside the loop.
                for (title in titles as List<FlixTitle>) {
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
                    }
                    // Each card gets weight 1.0, focusAction, and the M_2.n0 result on selectedId
                    // and this title's id.
                    val cardModifier: X.q_2 = components.FlixComponents.cardModifier(
                        0, impl, LayoutWeightElement(H.a_2.n(1.0f, Float.MAX_VALUE), true), focusAction,
                        app.graphics.M_2.n0(selectedId, title.id))
                    impl.Z(733328855)
                    val boxPolicy: p0.L_2 = w.r_2.c(X.b_2.k, false, impl)
                    impl.Z(-1323940314)
                    val boxKey = impl.P
                    val boxLocals: L.t0_2 = impl.p()
                    val boxFactory: r0.j_2 = r0.k_2.b
                    val boxSkippable: T.d_2 = androidx.compose.ui.layout.a_2.i(cardModifier)
                    if (!validApplier) {
                        D.b0_2.h0()
                        throw NullPointerException()
                    }
                    impl.c0()
                    if (impl.O) {
                        impl.o(boxFactory)
                    } else {
                        impl.n0()
                    }
                    D.b0_2.y0(impl, boxPolicy, r0.k_2.e)
                    D.b0_2.y0(impl, boxLocals, r0.k_2.d)
                    val boxSetKey: r0.i_2 = r0.k_2.f
                    if (impl.O || !app.graphics.M_2.n0(impl.P(), boxKey)) {
                        r.a_2.w(boxKey, impl, boxKey, boxSetKey)
                    }
                    r.a_2.z(impl, boxSkippable, impl, 0, 2058660585)
                    // A title with no entry in the info map gets a null info. A missing status
                    // falls back to IdleTitleStatus, and a missing label stays null.
                    val info = (infos.value as Map<*, *>)[title.id] as TitleInfo?
                    var status = statuses[title.id] as TitleStatus?
                    if (status == null) {
                        status = IdleTitleStatus
                    }
                    val label = (labels.value as Map<*, *>)[title.id] as String?
                    val isMarked = markedIds.contains(title.id)
                    impl.Z(751809637)
                    val clickInvalid = impl.g(clickCallback) or impl.g(title)
                    // Cached per title: a new TitleClickAction is made only when impl.g reports a
                    // change in clickCallback or title, or when impl.P() returned the L.m_2.k
                    // object.
                    var clickAction = impl.P()
                    if (clickInvalid || clickAction === empty) {
                        clickAction = TitleClickAction(clickCallback, title, 0)
                        impl.k0(clickAction)
                    }
                    val onClick = clickAction as K2.a_2<Any?>
                    impl.t(false)
                    impl.Z(751809713)
                    val secondaryInvalid = impl.g(clickCallback) or impl.g(title)
                    var secondaryAction = impl.P()
                    if (secondaryInvalid || secondaryAction === empty) {
                        // Like variant 0 above, variant 1 of TitleClickAction passes the title to
                        // clickCallback even when it is null. Both card callbacks therefore call
                        // the same function with the same title.
                        secondaryAction = TitleClickAction(clickCallback, title, 1)
                        impl.k0(secondaryAction)
                    }
                    val onSecondary = secondaryAction as K2.a_2<Any?>
                    impl.t(false)
                    impl.Z(751809462)
                    // The view model is checked with impl.i and the title with impl.g, matching
                    // how the grid branch checks the view model.
                    val toggleInvalid = impl.i(viewModel) or impl.g(title)
                    var toggleAction = impl.P()
                    if (toggleInvalid || toggleAction === empty) {
                        // The lambda captures viewModel and title together with the constant 14,
                        // and it is rebuilt when either reports a change.
                        toggleAction = androidx.lifecycle.m0_2(viewModel, 14, title)
                        impl.k0(toggleAction)
                    }
                    val onToggle = toggleAction as K2.c_2<Any?, Any?>
                    impl.t(false)
                    app.graphics.M_2.FlixTitleCard(title, info, onClick, onSecondary, status, true, label, isMarked, onToggle, impl, 196608, 0)
                    r.a_2.A(impl, false, true, false, false)
                }
                impl.t(false)
                impl.Z(-64840161)
                // Pad the row with empty weighted slots so cards keep the width of a full row of six.
                val fillers = 6 - titles.size
                // With 4 titles, fillers is 2 and two empty weighted slots follow; 6 titles give
                // 0. With 7 titles fillers is -1, and 0 until -1 is empty, so the seven cards
                // simply share the row.
                for (index in 0 until fillers) {
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
                    }
                    androidx.compose.foundation.layout.a_2.d(LayoutWeightElement(H.a_2.n(1.0f, Float.MAX_VALUE), true), impl)
                }
                r.a_2.A(impl, false, false, true, false)
                impl.t(false)
                return
            }
            1 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as L.r_2
                    if (impl.G()) {
                        impl.U()
                        return
                    }
                }
                // The series rail is used only when the type is SERIES and titles is non-empty. A
                // SERIES row with no titles falls through to the movie rail built from model.
                if (statusMap as ContentType === ContentType.SERIES && !titles.isEmpty()) {
                    val impl = composer as L.r_2
                    impl.Z(-646027029)
                    val padding: w.d0_2 = androidx.compose.foundation.layout.a_2.c(12f, t2.b_2.a, 0.0f, 10)
                    val spacing: w.h_2 = w.l_2.g(10f)
                    impl.Z(-646026834)
                    // Five change checks are combined with the non-short-circuit or, so each
                    // impl.g call runs every time.
                    val titlesChanged = impl.g(titles)
                    val selectedId = selected as String
                    val selectedChanged = titlesChanged or impl.g(selectedId)
                    val action = onFocus as K2.a_2<Any?>
                    val actionChanged = selectedChanged or impl.g(action)
                    val clickCallback = onTitleClick as K2.c_2<Any?, Any?>
                    val clickChanged = actionChanged or impl.g(clickCallback)
                    val selectCallback = marked as K2.c_2<Any?, Any?>
                    val invalid = clickChanged or impl.g(selectCallback)
                    var rowContent = impl.P()
                    if (invalid || rowContent === empty) {
                        // TitleListContent variant 0 receives the series titles and the handlers
                        // stored in onTitleClick and marked.
                        rowContent = TitleListContent(this.titles, selectedId, action, clickCallback, selectCallback, 0)
                        impl.k0(rowContent)
                    }
                    val items = rowContent as K2.c_2<Any?, Any?>
                    impl.t(false)
                    kotlin.jvm.internal.k_2.g(null, null, padding, false, spacing, null, null, false, items, impl, 24960, 235)
                    // Each branch pairs its two impl.Z calls with two impl.t(false) calls; any
                    // path added here should keep them paired.
                    impl.t(false)
                } else {
                    val impl = composer as L.r_2
                    impl.Z(-646026130)
                    val padding: w.d0_2 = androidx.compose.foundation.layout.a_2.c(12f, t2.b_2.a, 0.0f, 10)
                    val spacing: w.h_2 = w.l_2.g(10f)
                    impl.Z(-646025935)
                    // In the rail variant, model holds the movie list and the movie handlers sit
                    // in infoState and labelState.
                    val movies = model as List<*>
                    val moviesChanged = impl.g(movies)
                    val selectedId = selected as String
                    val selectedChanged = moviesChanged or impl.g(selectedId)
                    val action = onFocus as K2.a_2<Any?>
                    val actionChanged = selectedChanged or impl.g(action)
                    val clickCallback = infoState as K2.c_2<Any?, Any?>
                    val clickChanged = actionChanged or impl.g(clickCallback)
                    val selectCallback = labelState as K2.c_2<Any?, Any?>
                    val invalid = clickChanged or impl.g(selectCallback)
                    var rowContent = impl.P()
                    if (invalid || rowContent === empty) {
                        // TitleListContent variant 1 receives the movies in place of the series
                        // titles.
                        rowContent = TitleListContent(movies, selectedId, action, clickCallback, selectCallback, 1)
                        impl.k0(rowContent)
                    }
                    val items = rowContent as K2.c_2<Any?, Any?>
                    impl.t(false)
                    kotlin.jvm.internal.k_2.g(null, null, padding, false, spacing, null, null, false, items, impl, 24960, 235)
                    impl.t(false)
                }
                return
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as L.r_2
                    if (impl.G()) {
                        impl.U()
                        return
                    }
                }
                // The grid uses 8f padding, while the rails and section rows use 12f.
                val padding: w.d0_2 = androidx.compose.foundation.layout.a_2.c(8f, t2.b_2.a, 0.0f, 10)
                val spacing: w.h_2 = w.l_2.g(10f)
                val impl = composer as L.r_2
                impl.Z(2099255633)
                // titles and viewModel are checked with impl.i, and the seven other inputs with
                // impl.g.
                val titlesChanged = impl.i(titles)
                val selectedState = selected as L.h0_2
                val selectedChanged = titlesChanged or impl.g(selectedState)
                val focusState = onFocus as L.h0_2
                val focusChanged = selectedChanged or impl.g(focusState)
                val infos = infoState as L.p1_2
                val infosChanged = focusChanged or impl.g(infos)
                val markedIds = marked as Set<Any?>
                val markedChanged = infosChanged or impl.g(markedIds)
                val labels = labelState as L.p1_2
                val labelsChanged = markedChanged or impl.g(labels)
                val statuses = statusMap as L.p1_2
                val statusesChanged = labelsChanged or impl.g(statuses)
                val viewModel = model as FlixViewModel
                val invalid = statusesChanged or impl.i(viewModel)
                // clickState is read after the change checks and takes no part in invalid.
                val clickState = onTitleClick as L.h0_2
                var rowContent = impl.P()
                if (invalid || rowContent === empty) {
                    // GridRowsContent receives all nine stored values in the order of the grid
                    // constructor's parameters, with titles and markedIds last.
                    rowContent = GridRowsContent(selectedState, focusState, clickState, infos, labels, statuses, viewModel, this.titles, markedIds)
                    impl.k0(rowContent)
                }
                val items = rowContent as K2.c_2<Any?, Any?>
                impl.t(false)
                kotlin.jvm.internal.k_2.g(null, null, padding, false, spacing, null, null, false, items, impl, 24960, 235)
                return
            }
        }
    }

    /**
     * Bridges the untyped call: scope, composer and changed are cast, and changed must be a
     * Number. The typed content result is discarded.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        content(scope as x.b_2, composer as L.n_2, (changed as Number).toInt())
        return y2.o_2.a
    }
}
