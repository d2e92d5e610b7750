package ui.start

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.data.repository.ProfileRepository

/** Where the app opens on launch, as resolveStartRouteCoroutine decides it. */
sealed interface StartRoute

/** Plays the channel whose id is [url]. */
data class ProfilesRoute(val url: String) : StartRoute

/** Opens Flix. */
object FlixRoute : StartRoute

/** No route: the start screen stays. */
enum class SimilarRoutes : StartRoute { NONE }

/** The profile is not settled yet: nothing is resumed. */
enum class ErrorState : StartRoute { ROUTE }

/** The active profile's id. */
internal suspend fun ProfileRepository.getActiveProfileId(): Long = ActiveProfileLookup(this)
