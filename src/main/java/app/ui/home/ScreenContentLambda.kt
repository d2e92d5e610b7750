/*
 * Draws one of several composable bodies chosen by the branch field. The secondary constructors
 * fix it at 1, 2 or 3, and the primary constructor lets the caller pick any value. The five
 * loosely typed slots are cast inside each branch to what that body needs, so a caller must fill
 * them in the way the chosen branch expects or a ClassCastException follows during composition.
 * The Any? overload of invoke handles branches 4 and above and forwards 0 to 3 to the
 * LazyItemScope overload. The bodies are a channel card, a channel list with current programs, a
 * grouped lazy column, an empty-playlist body, a multiview grid and an up-next panel.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ChannelCardAction
import app.components.FocusableCard
import app.graphics.ImageOrTitle
import app.grids.MultiviewGridContent
import app.lists.GroupListContent
import app.multiview.MultiviewLayout
import app.player2.OverlayButton as OverlayActionButton
import app.player2.UpNextState
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import ui.theme.CardStyle
import theme.AppColors as ThemeColors
import theme.AppDimens as ThemeDimens

/**
 * Composable content bodies for the home list items, the multiview grid and the up-next panel.
 * The branch selects which body is drawn.
 */
class ScreenContentLambda(
    val state: State<*>,
    val callback: Any?,
    val subject: Any?,
    val viewModel: Any?,
    val option: Any?,
    val branch: Int,
) {
    /**
     * Fixes branch 2. The parameter order differs from the primary constructor, so each argument
     * is routed to the slot the grouped list reads it from.
     */
    constructor(
        state: State<*>,
        subject: State<*>,
        option: MutableState<*>,
        callback: Function1<*, *>,
        viewModel: MutableState<*>,
    ) : this(state, callback, subject, viewModel, option, 2)

    /**
     * Fixes branch 1: subject carries the focus requester, and state, viewModel and option carry
     * the channels, the program map and the time.
     */
    constructor(
        subject: FocusRequester,
        callback: Function1<*, *>,
        state: State<*>,
        viewModel: State<*>,
        option: State<*>,
    ) : this(state, callback, subject, viewModel, option, 1)

    /**
     * Fixes branch 3; the callback slot holds a String that becomes the first argument of
     * EmptyPlaylistContent.
     */
    constructor(
        callback: String,
        viewModel: HomeViewModel,
        state: State<*>,
        subject: State<*>,
        option: State<*>,
    ) : this(state, callback, subject, viewModel, option, 3)

    /**
     * The scope parameter is not read; only the branch decides what is drawn.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (branch) {
            // Only the primary constructor can produce branch 0. The card's click goes to
            // ChannelCardAction with selector 3, and its content is the shared cardContent
            // singleton.
            0 -> {
                val onChannelClick = callback as (Channel) -> Unit
                val channel = subject as Channel
                val homeViewModel = viewModel as HomeViewModel
                FocusableCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = ChannelCardAction(
                        onChannelClick,
                        channel,
                        homeViewModel,
                        state,
                        option as MutableState<*>,
                        3,
                    ),
                    shape = RoundedCornerShape(8.dp),
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    focusedBorderColor = ThemeColors.cardHighlight,
                    style = CardStyle.Subtle,
                    content = HomeScreenSingletons.cardContent,
                )
            }

            // Reading each State's value here subscribes this body, so a new channel list, program
            // map or time value recomposes it; the time is widened to Long through Number.
            1 -> {
                ChannelListContent(
                    state.value as List<Channel>,
                    (viewModel as State<*>).value as Map<String, EpgProgram>,
                    ((option as State<*>).value as Number).toLong(),
                    subject as FocusRequester,
                    callback as (Channel) -> Unit,
                )
            }

            // The grouped list adds 40 dp of end padding and hands the remaining slots to
            // GroupListContent with selector 7.
            2 -> {
                LazyColumn(
                    contentPadding = PaddingValues(end = 40.dp),
                    verticalArrangement = Arrangement.spacedBy(ThemeDimens.listSpacing),
                    content = GroupListContent(
                        state,
                        option as MutableState<*>,
                        callback as (Channel) -> Unit,
                        subject as State<*>,
                        viewModel as MutableState<*>,
                        7,
                    ),
                )
            }

            else -> {
                // Reached for branch 3 and for any other value not matched above when this
                // overload is called directly. The view model is wrapped three times with
                // selectors 9, 10 and 3 to supply EmptyPlaylistContent's handlers.
                val homeViewModel = viewModel as HomeViewModel
                EmptyPlaylistContent(
                    callback as String,
                    state.value as String,
                    HomeViewModelCallback(homeViewModel, 9),
                    (subject as State<*>).value as PlaylistMode,
                    (option as State<*>).value as Boolean,
                    HomeViewModelCallback(homeViewModel, 10),
                    HomeViewModelAction(homeViewModel, 3),
                )
            }
        }
    }

    /**
     * For branches 0 to 3 the scope must be a LazyItemScope, otherwise the cast throws; higher
     * branches ignore the scope.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (branch) {
            0, 1, 2, 3 -> invoke(scope as LazyItemScope)

            // Branch 4 comes only from the primary constructor, with option holding the multiview
            // layout State; any layout ordinal above 2 throws. For example, ordinal 2 gives
            // GridCells.Fixed(3).
            4 -> {
                // Layouts 0 and 1 use two columns, layout 2 uses three.
                val columnCount = when (((option as State<*>).value as MultiviewLayout).ordinal) {
                    0, 1 -> 2
                    2 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
                // The grid fills the available space with 4 dp padding and 4 dp gaps both ways,
                // and MultiviewGridContent receives its slots with selector 11.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnCount),
                    modifier = Modifier.fillMaxSize().padding(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    content = MultiviewGridContent(
                        state,
                        viewModel as MultiviewViewModel,
                        callback as State<*>,
                        subject as State<*>,
                        11,
                    ),
                )
            }

            else -> {
                // Branches 5 and above draw the up-next panel; a null state draws nothing, and
                // because the value is read here, the panel appears once a state is set.
                val upNext = state.value as UpNextState?
                if (upNext != null) {
                    // In this branch the slots carry different things: callback is the focus
                    // requester and subject, viewModel and option are the play, cancel and remind
                    // handlers.
                    val focusRequester = callback as FocusRequester
                    val onPlay = subject as () -> Unit
                    val onCancel = viewModel as () -> Unit
                    val onRemind = option as () -> Unit
                    Row(
                        modifier = Modifier
                            .background(ThemeColors.panelBackground, RoundedCornerShape(16.dp))
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val channel = upNext.channel
                        // The channel's logo, or its name when ImageOrTitle shows a title, fills a
                        // 96 by 60 dp box.
                        ImageOrTitle(
                            title = channel.name,
                            imageUrl = channel.logoUrl,
                            modifier = Modifier.size(96.dp, 60.dp),
                            shape = RoundedCornerShape(8.dp),
                            padding = 6.dp,
                            fontSize = 18.sp,
                        )
                        Spacer(Modifier.width(14.dp))
                        Column(modifier = Modifier.widthIn(max = 300.dp)) {
                            // For example, secondsLeft 5 renders as "Next episode in 5s".
                            Text(
                                text = "Next episode in ${upNext.secondsLeft}s",
                                color = ThemeColors.accent,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelSmall,
                            )
                            Spacer(Modifier.height(2.dp))
                            // Long titles stop at two lines and end with an ellipsis.
                            Text(
                                text = upNext.title,
                                color = Color.White,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.titleSmall,
                            )
                            Spacer(Modifier.height(10.dp))
                            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                                // This is the only button given the focus requester, so a caller's
                                // focus request lands on Play now.
                                OverlayActionButton(
                                    icon = Icons.Filled.PlayArrow,
                                    contentDescription = "Play now",
                                    size = 44.dp,
                                    iconSize = 22.dp,
                                    label = "Play now",
                                    modifier = Modifier.focusRequester(focusRequester),
                                    onClick = onPlay,
                                )
                                // Exactly one of the two buttons appears: Cancel with onCancel
                                // when a reminder is set, otherwise the reminder button with
                                // onRemind.
                                if (upNext.isReminderSet) {
                                    OverlayActionButton(
                                        icon = Icons.Filled.Close,
                                        contentDescription = "Cancel",
                                        size = 44.dp,
                                        iconSize = 22.dp,
                                        label = "Cancel",
                                        onClick = onCancel,
                                    )
                                } else {
                                    OverlayActionButton(
                                        icon = Icons.Filled.Notifications,
                                        contentDescription = "Remind me at the end",
                                        size = 44.dp,
                                        iconSize = 22.dp,
                                        label = "Remind me at the end",
                                        onClick = onRemind,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
