package app.player2

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.SavedStateHandle
import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.GuideVersion
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.RecordingRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.download.DownloadStorage
import com.brivetor.streamla.download.OfflineDownloadManager
import com.brivetor.streamla.player.PlayerManager
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tap on the playing channel brings up the player's controls with the channel's name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerScreenTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()
    private val manager = PlayerManager(context, OkHttpClient(), prefs, xtreamApi)
    @After
    fun releasePlayer() = manager.release()
    @Test
    fun tapShowsTheControls() {
        val channel = runBlocking {
            sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
            db.channelDao().getLiveChannels().first().map(ChannelEntity::toDomain).first { it.name == "Harbour News HD" }
        }
        val model = PlayerViewModel(
            SavedStateHandle(mapOf("channelId" to channel.id)), ChannelRepository(db.channelDao(), prefs),
            EpgRepository(context, db, db.epgDao(), XmltvParser(), OkHttpClient(), prefs, GuideVersion()),
            ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao()),
            WatchHistoryRepository(db.watchHistoryDao()), RecordingRepository(db.recordingDao()),
            FavoriteRepository(db.favoriteListDao()), manager, prefs,
            OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)),
        )
        compose.setContent { PlayerScreen({}, {}, model) }
        compose.waitUntil(20_000) { model.currentChannel.value != null }
        compose.onNodeWithText("Harbour News HD").assertDoesNotExist()
        compose.onRoot().performTouchInput { click() }
        compose.onNodeWithText("Harbour News HD").assertIsDisplayed()
    }
}
