/*
 * Runs profile cleanup and then pin sync on the IO dispatcher, one after the other, for the view
 * model's profile repository.
 */
package ui.start

import app.sync.profileCleanup
import app.sync.syncProfilePins
import com.brivetor.streamla.ui.screen.start.StartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadProfilesCoroutine(viewModel: StartViewModel) {
	val repo = viewModel.profileRepository
	withContext(Dispatchers.IO) { profileCleanup(repo) }
	withContext(Dispatchers.IO) { repo.syncProfilePins() }
}
