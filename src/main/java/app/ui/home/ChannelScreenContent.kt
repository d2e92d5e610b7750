/*
 * Captures every argument of one ManageFolders call and replays it, in declaration order, when
 * invoked with a Composer. The stored fields split into ordinary arguments, from items through
 * navigator, and trailing Int values that go after the Composer.
 */
package app.ui.home

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import androidx.compose.ui.Modifier
import com.brivetor.streamla.domain.model.Channel

/**
 * Holds 49 fields; the first 42, ending with the navigator Modifier, are passed before composer as
 * ManageFolders' ordinary arguments. Many callbacks share the type Function1<Channel, Unit> or
 * Function2<Channel, String, Unit>, so swapping two of them here or where this class is built
 * still compiles but routes events to the wrong handler.
 */
internal class ChannelScreenContent(
    val items: List<Channel>,
    val groups: List<String>,
    val title: String,
    val selectedIds: Set<String>,
    val enabled: Boolean,
    val attributes: Map<String, List<Channel>>,
    val onSelect: Function1<Channel, Unit>,
    val onToggle: Function1<Channel, Unit>,
    val onClose: Function0<Unit>,
    val mode: Int,
    val onBack: Function0<Unit>,
    val onEdit: Function1<Channel, Unit>,
    val onDelete: Function1<Channel, Unit>,
    val onShare: Function1<Channel, Unit>,
    val onMove: Function1<Channel, Unit>,
    val onRename: Function1<Channel, Unit>,
    val onPin: Function1<Channel, Unit>,
    val onHide: Function1<Channel, Unit>,
    val onFocus: Function2<Channel, String, Unit>,
    val onScroll: Function2<Channel, String, Unit>,
    val onRefresh: Function2<Channel, String, Unit>,
    val onLoad: Function2<Channel, String, Unit>,
    val onSearch: Function1<String, Unit>,
    val onFilter: Function1<String, Unit>,
    val onSort: Function1<String, Unit>,
    val onOpen: Function2<Channel, String, Unit>,
    val onCancel: Function2<Channel, String, Unit>,
    val onConfirm: Function1<Channel, Unit>,
    val onHeaderClick: Function1<String, Unit>,
    val onFooterClick: Function1<Int, Unit>,
    val onItemLongPress: Function1<Channel, Unit>,
    val onScrollEnd: Function1<Int, Unit>,
    val onNavigate: Function0<Unit>,
    val onDrag: Function1<String, Unit>,
    val flags: Set<String>,
    val dirty: Boolean,
    val tag: String,
    val onRetry: Function1<String, Unit>,
    val onReset: Function0<Unit>,
    val level: Int,
    val onResult: Function0<Unit>,
    val navigator: Modifier,
    val width: Int,
    val height: Int,
    val padding: Int,
    val spacing: Int,
    val margin: Int,
    val depth: Int,
    val index: Int
) : Function2<Composer, Int, Unit> {
    // The changed argument is not read; every flag word comes from the stored fields.
    override fun invoke(composer: Composer, changed: Int) {
        // Despite their names, width, height, padding, spacing and margin are used as the five
        // flag words after composer, each run through updateChangedFlags, and only width gets bit
        // 0 set first; depth and index are passed last without change. level, by contrast, goes in
        // as an ordinary argument just before onResult.
        ManageFolders(
            this.items,
            this.groups,
            this.title,
            this.selectedIds,
            this.enabled,
            this.attributes,
            this.onSelect,
            this.onToggle,
            this.onClose,
            this.mode,
            this.onBack,
            this.onEdit,
            this.onDelete, this.onShare,
            this.onMove,
            this.onRename,
            this.onPin,
            this.onHide,
            this.onFocus,
            this.onScroll,
            this.onRefresh,
            this.onLoad,
            this.onSearch,
            this.onFilter,
            this.onSort,
            this.onOpen,
            this.onCancel,
            this.onConfirm,
            this.onHeaderClick,
            this.onFooterClick,
            this.onItemLongPress,
            this.onScrollEnd,
            this.onNavigate,
            this.onDrag,
            this.flags,
            this.dirty, this.tag,
            this.onRetry, this.onReset,
            this.level,
            this.onResult,
            this.navigator,
            composer,
            updateChangedFlags(this.width or 1),
            updateChangedFlags(this.height),
            updateChangedFlags(this.padding),
            updateChangedFlags(this.spacing),
            updateChangedFlags(this.margin),
            this.depth,
            this.index
        )
    }
}
