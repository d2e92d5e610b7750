/*
 * Runs the bodies of several suspending flow lambdas from one class, with caseId choosing which
 * body an instance executes. A caller invokes the three-argument function with a FlowCollector, an
 * argument (a single value or an array of upstream values) and a continuation. invoke dispatches
 * to createSuspend or the array overload, which builds a fresh instance with the same caseId and
 * receiver, stores the collector and argument in it, and starts invokeSuspend. invokeSuspend is a
 * label-driven state machine that sets label before each suspending call and re-enters at that
 * label on resumption. Bodies 0 to 3 emit data from repositories and view models, and bodies 4 to
 * 8 call the receiver as a suspending function and emit its result.
 */
package app.sync

import android.util.Log
import app.coroutine.SuspendLambdaBase
import app.country.CategoryGroup
import app.country.CountryUtils
import app.ordering.SortComparator
import app.ui.home.FieldComparator
import app.prefs.CustomFolder
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

// Suspend lambdas behind several flows; caseId picks the body that runs.
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class ChannelSuspendBody(val caseId: Int, val receiver: Any?, completion: Continuation<Any?>?) : SuspendLambdaBase(3, completion), (Any?, Any?, Any?) -> Any? {
    /**
     * Resume point of the state machine: 0 before the first step, 1 after the first suspending
     * call was started, and 2 (bodies 4 to 8 only) after the emit was started; any other value
     * makes invokeSuspend throw.
     */
    var label = 0
    /**
     * Destination for emitted values, set on the fresh instance by createSuspend or invoke before
     * invokeSuspend runs; bodies 4 to 8 clear it just before their final emit and keep the
     * reference in a local instead.
     */
    var collector: FlowCollector<Any?>? = null
    /**
     * Argument handed in with the collector: a single value for bodies 1 to 4, and an array of
     * upstream values for bodies 0 and 5 to 8.
     */
    var result: Any? = null

    /**
     * Takes the function first and caseId last; createSuspend and invoke use it for bodies 4 and
     * 8, so receiver holds the function that those bodies later cast and call.
     */
    constructor(block: Function<*>, completion: Continuation<Any?>?, caseId: Int) : this(caseId, block, completion)

    /**
     * Serves the single-value bodies 1 to 4 but never runs the body on this instance: it builds a
     * new one with the same caseId and receiver and the caller's completion, so each collection
     * gets its own label, collector and result. Any caseId other than 1, 2 and 3 lands on body 4,
     * and a receiver of the wrong type makes the cast throw ClassCastException.
     */
    fun createSuspend(collector: FlowCollector<Any?>, result: Any?, completion: Continuation<Any?>): Any? {
        val body = when (caseId) {
            1 -> ChannelSuspendBody(1, receiver as DetailViewModel, completion)
            2 -> ChannelSuspendBody(2, receiver as MultiviewViewModel, completion)
            3 -> ChannelSuspendBody(3, receiver as SettingsViewModel, completion)
            else -> ChannelSuspendBody(receiver as Function2<*, *, *>, completion, 4)
        }
        body.collector = collector
        body.result = result
        // Both fields must be set before this call because label 0 of every body reads them; Unit
        // stands for a normal start with no resumed value, and the return is either Unit or
        // COROUTINE_SUSPENDED.
        return body.invokeSuspend(Unit)
    }

    /**
     * Array counterpart of createSuspend for bodies 0 and 5 to 8; any caseId other than 0, 5, 6
     * and 7 lands on body 8.
     */
    fun invoke(collector: FlowCollector<Any?>, args: Array<Any?>, completion: Continuation<Any?>): Any? {
        val body = when (caseId) {
            0 -> ChannelSuspendBody(0, receiver as ChannelRepository, completion)
            5 -> ChannelSuspendBody(5, receiver as Function4<*, *, *, *, *>, completion)
            6 -> ChannelSuspendBody(6, receiver as Function5<*, *, *, *, *, *>, completion)
            7 -> ChannelSuspendBody(7, receiver as Function6<*, *, *, *, *, *, *>, completion)
            else -> ChannelSuspendBody(receiver as Function3<*, *, *, *>, completion, 8)
        }
        body.collector = collector
        body.result = args
        return body.invokeSuspend(Unit)
    }

    /**
     * Called first with Unit and later with the resumed result, since this instance is passed as
     * the continuation to every suspending call. Returning COROUTINE_SUSPENDED tells the caller
     * the body is waiting, and returning Unit means it has finished.
     */
    public override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                when (label) {
                    0 -> {
                        rethrowFailure(value)
                        val target = collector
                        // Upstream values arrive by position: 0 categories, 1 hidden folder keys,
                        // 2 saved top-level order, 4 hidden Live TV category names, 5 custom
                        // folders.
                        val args = result as Array<Any?>
                        val categories = args[0] as List<Category>
                        val hiddenFlix = args[1] as Set<String>
                        val liveTvOrder = args[2] as List<String>
                        val hiddenLiveTv = args[4] as Set<String>
                        val customFolders = args[5] as List<CustomFolder>
                        val list: List<Any?> = try {
                            // Categories that belong to any custom folder are dropped from their
                            // country group below, so each of them is listed only inside its
                            // folder.
                            val customChildren = customFolders.flatMap { folder -> folder.children }.toSet()
                            val catByName = categories.associateBy(Category::name)
                            // Categories are grouped by the key CountryUtils derives from each
                            // name, and every group becomes one CategoryGroup keyed by that
                            // country.
                            val grouped = categories.groupBy { category -> CountryUtils.countryKeyOf(category.name) }
                            val countryGroups = grouped.map { (country, countryCats) ->
                                val categoryOrder = (receiver as ChannelRepository).preferences.getCategoryOrder(country)
                                val visibleCats = countryCats.filter { category -> category.name !in hiddenLiveTv && category.name !in customChildren }
                                // A saved order such as [News, Sports] becomes {News=0, Sports=1},
                                // which the comparator uses to rank each visible category; a
                                // country without a saved order is sorted by name, ignoring case.
                                val sortedCats = if (categoryOrder.isNotEmpty()) {
                                    val orderIndex = categoryOrder.withIndex().associate { (index, name) -> name to index }
                                    visibleCats.sortedWith(FieldComparator(OrderComparator(orderIndex, 1), 5))
                                } else {
                                    visibleCats.sortedWith(FieldComparator(String.CASE_INSENSITIVE_ORDER, 4))
                                }
                                // channelCount sums only the visible categories, so hidden and
                                // folder-owned categories add nothing to the country total.
                                country to CategoryGroup(
                                    country = country,
                                    displayName = CountryUtils.displayName(country),
                                    channelCount = visibleCats.sumOf(Category::channelCount),
                                    categories = sortedCats,
                                )
                            }.toMap()
                            val customFolderGroups = customFolders.associate { folder ->
                                val folderCats = folder.children.mapNotNull { name -> catByName[name] }
                                folder.id to CategoryGroup(folder.id, folder.name, folderCats.sumOf(Category::channelCount), folderCats, true)
                            }
                            // Maps each folder id to its subfolder ids; any key listed as a
                            // subfolder of some folder lands in nestedIds and is kept off the top
                            // level.
                            val subfolderIds = customFolders.associate { folder -> folder.id to folder.subfolders }
                            val nestedIds = subfolderIds.values.flatten().toSet()
                            // The same visited set is passed to every buildFolder call, so the
                            // top-level pass and the orphan pass share it.
                            val visited = HashSet<String>()
                            // Country and folder keys are merged, then blank and nested keys are
                            // dropped; with folder F listing X as a subfolder, F stays top-level
                            // and X is left for F to place.
                            val topLevelKeys = (countryGroups.keys union customFolderGroups.keys)
                                .filter { key -> !key.isBlank() && key !in nestedIds }
                            val topLevel = topLevelKeys.mapNotNull { key ->
                                ChannelRepository.buildFolder(visited, countryGroups, customFolderGroups, hiddenFlix, subfolderIds, key)
                            }
                            // collectFolderKeys is given the built top-level folders and this
                            // ordered set, which the orphan check below reads as the keys already
                            // placed.
                            val placedKeys = LinkedHashSet<String>()
                            ChannelRepository.collectFolderKeys(topLevel, placedKeys)
                            // Nested folders whose parent did not place them are shown on their own.
                            val orphanKeys = (countryGroups.keys union customFolderGroups.keys)
                                .filter { key -> key in nestedIds && key !in placedKeys && key !in hiddenFlix }
                            // In the example, if X was not placed under F and is not hidden, it is
                            // built here as an entry of its own.
                            val orphans = orphanKeys.mapNotNull { key ->
                                ChannelRepository.buildFolder(visited, countryGroups, customFolderGroups, hiddenFlix, subfolderIds, key)
                            }
                            // Orphans go first; sortedWith is stable, so entries that compare
                            // equal keep this order.
                            val folders = orphans + topLevel
                            // A saved top-level order ranks folders by index as the category order
                            // does above, otherwise a fixed comparator is used; the sorted list
                            // becomes the value of the try expression.
                            if (liveTvOrder.isNotEmpty()) {
                                val orderIndex = liveTvOrder.withIndex().associate { (index, key) -> key to index }
                                folders.sortedWith(FieldComparator(OrderComparator(orderIndex, 0), 2))
                            } else {
                                folders.sortedWith(FieldComparator(SortComparator(11), 3))
                            }
                        } catch (e: Exception) {
                            // Any Exception in the computation is logged and replaced by an empty
                            // list, so an empty result is still emitted; the emit itself lies
                            // outside the try.
                            Log.e("StreamLA", "Folder computation failed", e)
                            emptyList()
                        }
                        // label is set before the emit so that, if emit suspends, the resumed call
                        // enters branch 1, which only rethrows a failure and returns Unit.
                        label = 1
                        if (callSuspend { target!!.emit(list) } === suspended) return suspended
                    }
                    1 -> rethrowFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        rethrowFailure(value)
                        val target = collector
                        // The argument is read as a Number and converted to Long, so Int and Long
                        // upstream values are both accepted.
                        val watchHistoryId = (result as Number).toLong()
                        val flow = (receiver as DetailViewModel).watchHistoryRepository.observe(watchHistoryId)
                        label = 1
                        // emitAll forwards every value of the history flow and returns only when
                        // that flow completes.
                        if (callSuspend { target!!.emitAll(flow) } === suspended) return suspended
                    }
                    1 -> rethrowFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        rethrowFailure(value)
                        val target = collector
                        val playlistId = result as String
                        // A blank playlist id builds the folder list from live categories combined
                        // with the hidden, order and custom-folder preferences;
                        // distinctUntilChanged drops repeated inputs, mapLatest cancels an
                        // unfinished mapping when new input arrives, and the result is joined with
                        // the folder settings, all on Dispatchers.Default. Any other id searches
                        // live categories instead.
                        val flow = if (playlistId.isBlank()) {
                            val repository = (receiver as MultiviewViewModel).channelRepository
                            val liveCategories = repository.categoryDao.getLiveCategoriesWithCount()
                            val preferences = repository.preferences
                            combine(
                                combine(
                                    liveCategories,
                                    combine(
                                        preferences.hiddenCategoriesFlow,
                                        preferences.categoryOrderFlow,
                                        preferences.customFoldersFlow,
                                        PreferencesCombiner(1, null),
                                    ),
                                    CategoryCombiner(4, null),
                                ).distinctUntilChanged().mapLatest(FolderFlowMapper(null, repository, 400)),
                                repository.folderSettingsFlow(),
                                FolderCombiner(400, null),
                            ).flowOn(Dispatchers.Default)
                        } else {
                            (receiver as MultiviewViewModel).channelRepository.searchCategories(playlistId, ContentType.LIVE)
                        }
                        label = 1
                        if (callSuspend { target!!.emitAll(flow) } === suspended) return suspended
                    }
                    1 -> rethrowFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        rethrowFailure(value)
                        val target = collector
                        val id = result as String?
                        val flow = if (id == null) flowOf(emptyList<Any?>()) else (receiver as SettingsViewModel).channelRepository.observe(id)
                        label = 1
                        if (callSuspend { target!!.emitAll(flow) } === suspended) return suspended
                    }
                    1 -> rethrowFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                // Body 4 calls the receiver with the single argument and emits whatever it
                // returns.
                val target: FlowCollector<Any?>?
                val transformed: Any?
                when (label) {
                    0 -> {
                        rethrowFailure(value)
                        target = collector
                        val old = result
                        val block = receiver as (Any?, Continuation<Any?>) -> Any?
                        label = 1
                        // The block receives this instance as its continuation; label is already
                        // 1, so if the block suspends, its result comes back as value in branch 1.
                        transformed = block(old, this)
                        if (transformed === suspended) return suspended
                    }
                    1 -> {
                        target = collector
                        rethrowFailure(value)
                        // On resumption the block's result is the resumed value; collector is
                        // still set here because it is cleared only after this when.
                        transformed = value
                    }
                    2 -> {
                        rethrowFailure(value)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // collector is cleared before the emit while target keeps the reference, and label
                // 2 means a resumed emit only has to rethrow a failure.
                collector = null
                label = 2
                if (callSuspend { target!!.emit(transformed) } === suspended) return suspended
                return Unit
            }
            // Bodies 5 to 8 repeat body 4 but spread the first 3, 4, 5 or 2 array elements into
            // the block; a shorter array throws ArrayIndexOutOfBoundsException.
            5 -> {
                val target: FlowCollector<Any?>?
                val transformed: Any?
                when (label) {
                    0 -> {
                        rethrowFailure(value)
                        target = collector
                        val args = result as Array<Any?>
                        val block = receiver as (Any?, Any?, Any?, Continuation<Any?>) -> Any?
                        label = 1
                        // For args [a, b, c] the call is block(a, b, c, this); any elements past
                        // the third are ignored.
                        transformed = block(args[0], args[1], args[2], this)
                        if (transformed === suspended) return suspended
                    }
                    1 -> {
                        target = collector
                        rethrowFailure(value)
                        transformed = value
                    }
                    2 -> {
                        rethrowFailure(value)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                collector = null
                label = 2
                if (callSuspend { target!!.emit(transformed) } === suspended) return suspended
                return Unit
            }
            // Same steps as body 5 with four array elements passed to the block.
            6 -> {
                val target: FlowCollector<Any?>?
                val transformed: Any?
                when (label) {
                    0 -> {
                        rethrowFailure(value)
                        target = collector
                        val args = result as Array<Any?>
                        val block = receiver as (Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?
                        label = 1
                        transformed = block(args[0], args[1], args[2], args[3], this)
                        if (transformed === suspended) return suspended
                    }
                    1 -> {
                        target = collector
                        rethrowFailure(value)
                        transformed = value
                    }
                    2 -> {
                        rethrowFailure(value)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                collector = null
                label = 2
                if (callSuspend { target!!.emit(transformed) } === suspended) return suspended
                return Unit
            }
            // Same steps as body 5 with five array elements passed to the block.
            7 -> {
                val target: FlowCollector<Any?>?
                val transformed: Any?
                when (label) {
                    0 -> {
                        rethrowFailure(value)
                        target = collector
                        val args = result as Array<Any?>
                        val block = receiver as (Any?, Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?
                        label = 1
                        transformed = block(args[0], args[1], args[2], args[3], args[4], this)
                        if (transformed === suspended) return suspended
                    }
                    1 -> {
                        target = collector
                        rethrowFailure(value)
                        transformed = value
                    }
                    2 -> {
                        rethrowFailure(value)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                collector = null
                label = 2
                if (callSuspend { target!!.emit(transformed) } === suspended) return suspended
                return Unit
            }
            else -> {
                // Body 8 and any other unlisted caseId: same steps as body 5 with two array
                // elements passed to the block.
                val target: FlowCollector<Any?>?
                val transformed: Any?
                when (label) {
                    0 -> {
                        rethrowFailure(value)
                        target = collector
                        val args = result as Array<Any?>
                        val block = receiver as (Any?, Any?, Continuation<Any?>) -> Any?
                        label = 1
                        transformed = block(args[0], args[1], this)
                        if (transformed === suspended) return suspended
                    }
                    1 -> {
                        target = collector
                        rethrowFailure(value)
                        transformed = value
                    }
                    2 -> {
                        rethrowFailure(value)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                collector = null
                label = 2
                if (callSuspend { target!!.emit(transformed) } === suspended) return suspended
                return Unit
            }
        }
    }

    /**
     * Entry point the flow operators call: p2 goes unchanged to createSuspend for bodies 1 to 4
     * and is cast to an array for the others, which throws ClassCastException if it is not one.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseId) {
            0 -> invoke(p1 as FlowCollector<Any?>, p2 as Array<Any?>, p3 as Continuation<Any?>)
            1 -> createSuspend(p1 as FlowCollector<Any?>, p2, p3 as Continuation<Any?>)
            2 -> createSuspend(p1 as FlowCollector<Any?>, p2, p3 as Continuation<Any?>)
            3 -> createSuspend(p1 as FlowCollector<Any?>, p2, p3 as Continuation<Any?>)
            4 -> createSuspend(p1 as FlowCollector<Any?>, p2, p3 as Continuation<Any?>)
            5 -> invoke(p1 as FlowCollector<Any?>, p2 as Array<Any?>, p3 as Continuation<Any?>)
            6 -> invoke(p1 as FlowCollector<Any?>, p2 as Array<Any?>, p3 as Continuation<Any?>)
            7 -> invoke(p1 as FlowCollector<Any?>, p2 as Array<Any?>, p3 as Continuation<Any?>)
            else -> invoke(p1 as FlowCollector<Any?>, p2 as Array<Any?>, p3 as Continuation<Any?>)
        }
    }

    // Runs a suspending call with this lambda as its continuation; yields COROUTINE_SUSPENDED when it suspends.
    private fun callSuspend(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    // A resumed continuation receives the raw result; a failure is rethrown here.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun rethrowFailure(value: Any?) {
        Result<Any?>(value).getOrThrow()
    }
}
