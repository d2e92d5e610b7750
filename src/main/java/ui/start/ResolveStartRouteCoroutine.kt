/*
 * Decides the start route from the restore status, the stored last channel id and the profile
 * flags, and suspends only for a fallback history read on the IO dispatcher.
 */
package ui.start

import android.net.Uri
import com.brivetor.streamla.ui.screen.start.StartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun resolveStartRouteCoroutine(
	viewModel: StartViewModel,
	profileRestored: Boolean,
	lastChannelId: String?,
	hasProfiles: Boolean,
	hasAtLeastOneProfileWithAlgoflix: Boolean,
	blockFlixResumeAfterExit: Boolean,
): StartRoute {
	var route: StartRoute = SimilarRoutes.NONE
	// A failed profile restore returns the error route before any other check.
	if (!profileRestored) return ErrorState.ROUTE
	when {
		lastChannelId != null -> when {
			lastChannelId.startsWith("player/") -> {
				// For example, "player/abc%20d" yields channel id "abc d", while a blank id leaves
				// the route at NONE.
				val channelId = Uri.decode(lastChannelId.removePrefix("player/")).takeIf { !it.isNullOrBlank() }
				if (channelId != null) {
					route = ProfilesRoute(channelId)
				}
			}
			lastChannelId == "flix" && hasAtLeastOneProfileWithAlgoflix && !blockFlixResumeAfterExit -> {
				route = FlixRoute
			}
		}
	}
	val algoflixEnabled = hasAtLeastOneProfileWithAlgoflix && !blockFlixResumeAfterExit
	// A decoded player channel is kept only if isChannelAvailable accepts it, and otherwise
	// becomes NONE.
	if (route is ProfilesRoute) {
		val url = (route as ProfilesRoute).url
		route = when {
			StartViewModel.isChannelAvailable(viewModel, url, algoflixEnabled) -> route
			else -> SimilarRoutes.NONE
		}
	} else if (hasProfiles) {
		// Any non-player route, FlixRoute included, is replaced here when the active profile's
		// last channel id is available.
		val candidate = withContext(Dispatchers.IO) {
			val profileId = viewModel.profileRepository.getActiveProfileId()
			viewModel.watchHistoryRepository.getLastChannelId(profileId)
		}
		if (candidate != null) {
			route = when {
				StartViewModel.isChannelAvailable(viewModel, candidate, algoflixEnabled) -> ProfilesRoute(candidate)
				else -> route
			}
		}
	}
	return route
}
