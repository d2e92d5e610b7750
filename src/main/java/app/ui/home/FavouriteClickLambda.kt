/*
 * Favourite-toggle click handler: when isFavourite is true and state holds the favourites folder
 * key, it first passes the channel to onToggle, then flips the favourite by channel id through
 * HomeViewModel and clears stateHolder to null.
 */
package app.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.home.HomeViewModel

internal class FavouriteClickLambda(
    val isFavourite: Boolean,
    val onToggle: Function1<Channel, Unit>,
    val channel: Channel,
    val viewModel: HomeViewModel,
    val state: State<String>,
    val stateHolder: MutableState<Channel?>
) : Function0<Unit> {
    override fun invoke() {
        // "__favourites__" is the key of the favourites folder
        if (this.isFavourite && this.state.value == "__favourites__") {
            this.onToggle(this.channel)
        }
        val id = this.channel.id
        viewModel.toggleFavourite(id)
        this.stateHolder.value = null
    }
}
