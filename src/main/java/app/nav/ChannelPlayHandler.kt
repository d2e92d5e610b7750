/*
 * Adapts a two-argument callback into navigation on the held controller, where the index fixed at
 * construction decides how the untyped arguments are cast and which route is built.
 */
package app.nav

import androidx.navigation.NavHostController
import com.brivetor.streamla.domain.model.CatalogItem

// index 0 plays a channel by id, any other index plays a catalog item.
class ChannelPlayHandler(

    private val navController: NavHostController,

    private val index: Int

) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {

        when (index) {

            0 -> {

                // Null or non-String input throws here, since the cast is unchecked.
                val channelId = first as String

                // Null is allowed and is passed through as the resume value.
                val resume = second as Long?

                navController.navigate(

                    ErrorState.buildRoute(channelId, resume),

                    ActionCallback.channelOptions

                )

            }

            else -> {

                val item = first as CatalogItem

                // A null logo falls back to the item's own logoUrl when the route is built.
                val logoUrl = second as String?

                navController.navigate(

                    ChannelRoute.build(item.name, null, null, logoUrl ?: item.logoUrl, null, null, item.id)

                )

            }

        }

    }

}
