/*
 * Drives SearchViewModel over data imported from a stub server by the PlaylistTestBase helpers.
 * Each test builds an EpgRepository and a ChannelRepository on the base class's db and prefs. It
 * imports content, then starts collectors on the result flows so they stay active. Next it sets
 * queryState, and filterState where needed, and waits with idleUntil. idleUntil advances the main
 * looper's clock so the query's debounce can fire, and sleeps briefly so work off the main thread
 * can finish. Hiding a channel through prefs must remove it from the results already shown.
 */
package com.brivetor.streamla.ui.screen.search

import android.app.Application
import android.os.Looper
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.GuideVersion
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import search.SearchScope
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search screen's job: a typed query finds channels and the next day's programmes, hidden channels left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest : PlaylistTestBase() {

    @Test
    fun queryFindsChannelsAndUpcomingProgrammesWithoutHiddenChannels() {
        // A fresh GuideVersion is passed, so this repository keeps its own guide version rather
        // than one shared with other tests.
        val epg = EpgRepository(context, db, db.epgDao(), XmltvParser(), OkHttpClient(), prefs, GuideVersion())
        runBlocking {
            // The playlist is imported before the guide; getOrThrow turns a failed import Result
            // into a test failure rather than an empty search.
            sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow()
            epg.importGuide("${stub.baseUrl}/epg.xml") {}.getOrThrow()
        }
        val model = SearchViewModel(ChannelRepository(db.channelDao(), prefs), epg).also(viewModels::add)
        // Collectors are launched in the view model's own scope, so the flows stay active and
        // their .value can be polled until the model is cleared.
        listOf(model.channelResults, model.liveChannels, model.categories).forEach { model.viewModelScope.launch { it.collect {} } }
        model.queryState.value = "harbour"
        idleUntil { (model.liveChannels.value as List<*>).isNotEmpty() && (model.channelResults.value as List<*>).isNotEmpty() }

        val channel = (model.channelResults.value as List<Channel>).single()
        assertEquals("Harbour News HD", channel.name)
        // The guide has five "Harbour Report"s; two ended before now.
        assertEquals(List(3) { "Harbour Report" }, (model.liveChannels.value as List<EpgProgram>).map { it.title })
        assertEquals(mapOf("harbour.news" to channel), model.categories.value)
        // Hiding goes through prefs only; the test then waits for both result lists to empty, so
        // the search must follow the hidden-channel setting.
        prefs.hideChannel(channel.id)
        idleUntil { (model.liveChannels.value as List<*>).isEmpty() && (model.channelResults.value as List<*>).isEmpty() }
    }

    /** Search in Flix: the series' episodes and films, no programmes; a one-letter query looks for nothing. */
    @Test
    fun flixScopeFindsSeriesAndFilmsButNoProgrammes() {
        val epg = EpgRepository(context, db, db.epgDao(), XmltvParser(), OkHttpClient(), prefs, GuideVersion())
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        val model = SearchViewModel(ChannelRepository(db.channelDao(), prefs), epg).also(viewModels::add)
        listOf(model.channelResults, model.liveChannels).forEach { model.viewModelScope.launch { it.collect {} } }
        (model.filterState as MutableStateFlow<SearchScope>).value = SearchScope.FLIX
        model.queryState.value = "road"
        idleUntil { (model.channelResults.value as List<*>).isNotEmpty() }
        // Two results match "road", and both must be of content type SERIES.
        assertEquals(listOf("SERIES", "SERIES"), (model.channelResults.value as List<Channel>).map { it.contentType })
        // A one-letter query must clear results that were already shown, not merely produce none.
        model.queryState.value = "r"
        idleUntil { (model.channelResults.value as List<*>).isEmpty() }
        // liveChannels stays empty in this scope, since no programmes are searched.
        assertEquals(emptyList<Any>(), model.liveChannels.value)
    }

    /** Runs the main looper (and its clock, for the query's debounce) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 2000 passes: each moves the looper clock 50 ms and then sleeps 10 ms of real time.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        error("search did not settle")
    }
}
