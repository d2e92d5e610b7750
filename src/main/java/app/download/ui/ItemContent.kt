/*
 * Renders single list entries and the inside of a mode card from one untyped holder whose six
 * fields are cast to concrete types according to the kind number. drawItem turns the stored
 * callbacks and states into remembered click and focus lambdas for download rows and channel
 * cards. drawCard lays out a brush layer, an icon circle, texts and an animated chevron inside a
 * parent box. Selection is one shared MutableState holding an id string: opening a download writes
 * its mediaId, the focus lambdas clear it, and each entry compares it with its own id.
 */
package app.download.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import common.CardLabel
import common.DownloadRow
import common.gradientTint
import components.ChannelCard
import components.ChevronIcon
import focus.cardFocus
import focus.downloadFocus
import theme.CardLabelColor
import theme.CardTextColor
import theme.CardTitleColor
import theme.focusAnimationSpec

/**
 * Shared content for three kinds: 0 = a download row, 1 = a channel card,
 * 2 = the inner layout of a TV mode card. The fields hold different values per kind.
 */
class ItemContent(
    val items: Any,
    val onClick: Any,
    val epgState: Any,
    val model: Any,
    val selectedId: Any,
    val kind: Int
) {
    /**
     * Builds a channel card holder: the menu state goes into the model slot and the kind is fixed
     * at 1, so drawItem later casts model back to MutableState<Channel?>.
     */
    constructor(
        items: List<Channel>,
        selectedId: MutableState<String?>,
        onClick: (Channel) -> Unit,
        epgState: State<Map<String, EpgProgram>>,
        menuChannel: MutableState<Channel?>
    ) : this(items, onClick, epgState, menuChannel, selectedId, 1)

    /**
     * The fields are cast to the types of the chosen kind on each call; kind 0 draws the download
     * at idx, and every other kind draws the channel at idx.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun drawItem(
        scope: LazyItemScope,
        idx: Int
    ) {
        when (kind) {
            0 -> {
                val item = (items as List<*>)[idx] as DownloadEntity
                val onEntityClick = onClick as (DownloadEntity) -> Unit
                // Keyed on the callback and the item, so the same lambda instance survives
                // recompositions until one of them changes.
                val onPlay = remember(onEntityClick, item) { { onEntityClick(item) } }
                // For downloads the epgState slot carries the downloads list state, and its value
                // is read only when the row is opened, so play gets the list as it is at click
                // time.
                val downloads = epgState as State<*>
                val vm = model as DownloadsViewModel
                val selected = selectedId as MutableState<String?>
                val onOpen = remember(downloads, item, vm) {
                    {
                        // Marks this row selected before playback starts, so isSelected below
                        // turns true for it on the next recomposition.
                        selected.value = item.mediaId
                        vm.play(item, downloads.value)
                    }
                }
                val onDelete = remember(vm, item) { { vm.delete(item) } }
                val isSelected = selected.value == item.mediaId
                // The lambda handed to downloadFocus resets the shared selection to null, clearing
                // the selected state of whichever row had it.
                val onFocus = remember { { selected.value = null } }
                DownloadRow(
                    item,
                    onPlay,
                    onOpen,
                    onDelete,
                    Modifier.downloadFocus(onFocus, isSelected)
                )
            }
            else -> {
                val item = (items as List<*>)[idx] as Channel
                val epgPrograms = epgState as State<Map<String, EpgProgram>>
                // Null when the channel has no epgId or the map has no program for it; e.g. epgId
                // "a" with a map entry for "a" titled "News" yields "News".
                val epgName = item.epgId?.let { epgPrograms.value[it]?.title }
                val selected = selectedId as MutableState<String?>
                val isSelected = selected.value == item.id
                val onFocus = remember(selected) { { selected.value = null } }
                // Cards have a fixed 220 dp width; cardFocus receives the reset lambda and the
                // selected flag.
                val cardModifier = Modifier.width(220.dp).cardFocus(onFocus, isSelected)
                val onChannelClick = onClick as (Channel) -> Unit
                val onCardClick = remember(onChannelClick, item) { { onChannelClick(item) } }
                val menuChannel = model as MutableState<Channel?>
                // A long press stores this channel in the menu state; the lambda is rebuilt only
                // when the item changes.
                val onLongClick = remember(item) { { menuChannel.value = item } }
                ChannelCard(
                    item,
                    epgName,
                    onCardClick,
                    onLongClick,
                    true,
                    modifier = cardModifier
                )
            }
        }
    }

    /**
     * For the card kind the slots hold, in order, the accent brush, the icon, the label, the title
     * and the description. As a BoxScope extension it runs inside a Box, where the first child
     * fills that box and the Row draws over it.
     */
    @Composable
    fun BoxScope.drawCard(focused: Boolean) {
        val accentBrush = items as Brush
        val icon = onClick as ImageVector
        val label = epgState as String
        val title = model as String
        val description = selectedId as String

        // Brush layer behind the card content, faded in with focus
        val focusLayer: GraphicsLayerScope.() -> Unit = remember(focused) {
            { alpha = if (focused) 1f else 0f }
        }
        // Declared before the Row so it is drawn underneath; alpha is switched through
        // graphicsLayer, so a focus change redraws the layer without changing layout.
        Box(Modifier.fillMaxSize().graphicsLayer(focusLayer).background(accentBrush))

        Row(
            modifier = Modifier.fillMaxSize().padding(26.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon circle is twice as opaque when focused: white at 0.16 alpha instead of
            // 0.08.
            Box(
                modifier = Modifier
                    .size(76.dp)
                    .background(Color.White.copy(alpha = if (focused) 0.16f else 0.08f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon is tinted white, and gradientTint receives the same accent brush as the
                // focus layer.
                Icon(icon, null, Modifier.size(38.dp).gradientTint(accentBrush), Color.White)
            }
            Spacer(Modifier.width(22.dp))
            // weight(1f) gives the text column the width left after the 76 dp circle, the 22 dp
            // spacer and the 44 dp chevron.
            Column(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                CardLabel(label, color = CardLabelColor)
                Spacer(Modifier.height(6.dp))
                Text(
                    text = title,
                    color = CardTitleColor,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.displayMedium
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    text = description,
                    color = CardTextColor,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Moves toward 1 when focus is gained and back toward 0 when it is lost, with timing
            // from focusAnimationSpec.
            val modeChevron = animateFloatAsState(
                targetValue = if (focused) 1f else 0f,
                animationSpec = focusAnimationSpec(),
                label = "modeChevron"
            )
            // Reads the animated value inside the layer so only drawing is invalidated
            val chevronLayer: GraphicsLayerScope.() -> Unit = remember(modeChevron) {
                { translationX = modeChevron.value * 8f }
            }
            // translationX is in pixels: full focus shifts the chevron 8 px right, and at the
            // animation's midpoint (0.5) it sits 4 px right.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .graphicsLayer(chevronLayer)
                    .background(Color.White.copy(alpha = 0.14f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(ChevronIcon, null, Modifier.size(24.dp), Color.White)
            }
        }
    }
}
