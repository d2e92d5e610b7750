/*
 * Drives the real MainActivity under Robolectric through a script of steps and draws what it shows
 * into a PNG. Construction starts the HTTP server and writes the app's system properties before
 * the compose rule launches the activity. run splits each line into a verb and an argument, and
 * every action ends by moving the hand-driven clock forward through step. find, node and waitUntil
 * locate semantics nodes by their text, scrollIntoView and scrollUntilShown move lists along on
 * that stepped clock, and shot draws the activity window with every showing dialog over it.
 */
package com.brivetor.streamla

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import java.time.Duration
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer

/**
 * The app's start (run-app.sh): the real StreamLaApp and MainActivity under Robolectric, with the stand-in
 * servers running and the settings pointing at them. It runs the steps of -Dapp.steps (a file, one step a line:
 * see run-app.sh), draws the window and any open dialog with native graphics and writes -Dscreenshot.out.
 * The test clock is stepped by hand, so a running animation (a field's cursor, a spinner) never stalls a wait.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
class ScreenshotTest {
    /**
     * This is the first property initializer, so it runs before the compose rule below launches
     * the activity, and the app sees these properties from its first screen on.
     */
    private val stub = StubServer().start(0).also {
        System.setProperty("streamla.tmdb.url", it.baseUrl + "/tmdb")
        System.setProperty("streamla.tmdb.key", "stub-tmdb-key")
        System.setProperty("streamla.watchmode.url", it.baseUrl + "/watchmode")
        System.setProperty("streamla.watchmode.key", "stub-watchmode-key")
        System.setProperty("streamla.update.url", it.baseUrl + "/update")
        println("stand-in servers: ${it.baseUrl}")
        // A device with picture-in-picture says so before the app's first screen asks.
        if (System.getProperty("app.steps")?.let { f -> "pip-capable" in File(f).readLines().map(String::trim) } == true) {
            shadowOf(RuntimeEnvironment.getApplication().packageManager)
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        }
    }

    /** Effects resume on the main thread, as a device's composition dispatcher does (not on the IO thread). */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /** The activity the `restart` step started, once it ran. */
    private var relaunched: ActivityScenario<MainActivity>? = null

    /** The activity on screen: the relaunched one after a `restart`. */
    private val activity: MainActivity
        get() = relaunched?.let { s -> var a: MainActivity? = null; s.onActivity { a = it }; a } ?: compose.activity

    /** The intent the activity on screen was launched with, once a link replaced it: its scenario knows it by that. */
    private var launchIntent: Intent? = null

    /**
     * Whichever scenario holds the activity destroys it first, and only then is the server
     * stopped.
     */
    @After
    fun stop() {
        endActivity()
        stub.stop()
    }

    @Test
    fun startsWithPlaylistSetupWhenNoneIsAdded() {
        // With auto-advance off, the composition clock moves only when step advances it. Waits are
        // therefore bounded in real seconds, while app time moves in fixed slices.
        compose.mainClock.autoAdvance = false
        waitFor("Add a playlist")
        // Without -Dapp.steps the list is empty, and the run ends after the initial wait with the
        // final picture.
        val steps = System.getProperty("app.steps")?.let { File(it).readLines() } ?: emptyList()
        try {
            for (line in steps.map { it.trim() }.filter { it.isNotEmpty() }) {
                println("step: $line")
                // Each $BASE is replaced with the running server's base URL, so a line like
                // type:M3U link=$BASE/playlist.m3u types that server's address into the field.
                run(line.replace("\$BASE", stub.baseUrl))
            }
        } catch (e: Throwable) {
            // A failing step still writes a picture of the screen it failed on, at the same output
            // path. The error is then rethrown and fails the test.
            shot(System.getProperty("screenshot.out") ?: "target/screen.png")
            throw e
        }
        // One more second of app time lets the last step settle before the texts are printed and
        // the final picture is taken.
        step(1_000)
        println("texts: " + texts())
        shot(System.getProperty("screenshot.out") ?: "target/screen.png")
    }

    /** From the start: a playlist added by link in its dialog, the guide's count after a download, a profile chosen. */
    @Test
    fun addsAPlaylistByLinkAndChoosesAProfile() {
        compose.mainClock.autoAdvance = false
        waitFor("Add a playlist")
        // Each entry goes through run exactly as a steps-file line would. Bare words are clicks,
        // and wait: entries block until their text shows.
        listOf(
            "URL", "type:Name=Home", "type:M3U link=${stub.baseUrl}/playlist.m3u", "Import", "wait:5 channels",
            "TV Guide", "Download now", "wait:68 programmes stored",
            "back", "Flix", "Default", "wait:Movies",
        ).forEach(::run)
    }

    private fun run(line: String) {
        // A prefix before the first colon counts as a verb only if it is a known verb; otherwise
        // the whole line is a click target. type:Name=Home gives verb type and argument Name=Home,
        // while Time: 10 stays a click on the text Time: 10.
        val verb = line.substringBefore(':').takeIf { it in VERBS } ?: "click"
        val arg = if (line.substringBefore(':') in VERBS) line.substringAfter(':', "") else line
        // wait and gone take TEXT@SECONDS, defaulting to 60 s, so wait:5 channels@120 allows two
        // minutes. click and hold try to scroll the node into view first but carry on if that
        // throws.
        when (verb) {
            "click" -> node(arg).let { it.performScrollToIfPossible(); it.performClick() }
            "wait" -> waitFor(arg.substringBefore('@'), arg.substringAfter('@', "60").toLong())
            "gone" -> arg.substringBefore('@').let { text -> waitUntil(text, arg.substringAfter('@', "60").toLong()) { find(text).isEmpty() } }
            "type" -> {
                // Only the first = splits, so the typed text may itself contain = signs. An
                // argument without any = throws here, because there is no second part.
                val (label, text) = arg.split('=', limit = 2)
                // The target is an editable node whose text contains the trimmed label, waiting up
                // to 30 s for one; the first match is used.
                val field = compose.onAllNodes(hasSetTextAction() and hasText(label.trim(), substring = true))
                    .also { waitUntil(label, 30) { it.fetchSemanticsNodes().isNotEmpty() } }[0]
                // Clearing first leaves the field holding exactly the given text instead of the
                // old text with the new text appended.
                field.performTextClearance()
                field.performTextInput(text)
            }
            "scroll" -> { scrollUntilShown(arg); node(arg).scrollIntoView() }
            "hold" -> node(arg).let { it.performScrollToIfPossible(); it.performTouchInput { longClick() } }
            "back" -> onMain { topDialog()?.onBackPressed() ?: activity.onBackPressedDispatcher.onBackPressed() }
            "key" -> key(arg)
            "pick" -> pick(arg)
            // The user lets the app install apps in the system screen "Allow installs" opens.
            "allow-installs" -> onMain { shadowOf(compose.activity.packageManager).setCanRequestPackageInstalls(true) }
            // The device joins a Wi-Fi network: Robolectric's default network reports no capabilities, so work
            // that needs a network (downloads) would wait forever.
            "wifi" -> onMain {
                val manager = compose.activity.getSystemService(android.net.ConnectivityManager::class.java)!!
                val cm = shadowOf(manager)
                // The capabilities describe a Wi-Fi transport with internet access, validated and
                // not metered.
                val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
                shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                listOf(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET, android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                    android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED).forEach { shadowOf(caps).addCapability(it) }
                cm.setNetworkCallbacksEnabled(true)
                cm.setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                    android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
                // The capabilities are attached to whatever network the manager reports as active
                // once the connected Wi-Fi info above is in place.
                cm.setNetworkCapabilities(manager.activeNetwork, caps)
            }
            // The device offers picture-in-picture (Robolectric's package manager lacks the feature).
            "pip-capable" -> Unit // set before the first screen (above)
            "leave" -> onMain {
                // callActivityOnUserLeaving delivers onUserLeaveHint as a Home press would. The
                // printed line records the mode that resulted and the player's state at that
                // moment.
                InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(activity)
                println("picture-in-picture: " + activity.isInPictureInPictureMode + " (player " + activity.playerManager.playerStateFlow.value + ")")
            }
            // The user closes the app and starts it again: a new MainActivity in the same app (shots show it).
            "restart" -> { endActivity(); step(300); relaunched = ActivityScenario.launch(MainActivity::class.java) }
            // A link opened while the app is on top (singleTop): the running activity gets it.
            "open" -> onMain { launchIntent = launchIntent ?: activity.intent; activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg))) }
            "sleep" -> step(arg.toLong())
            "shot" -> shot(arg)
            "texts" -> println("texts: " + texts())
        }
        // Every step, whatever its verb, is followed by 300 ms of stepped time so the UI reacts
        // before the next line runs.
        step(300)
    }

    /**
     * Ends the activity on screen through its scenario, which destroys it and removes its window (a plain finish()
     * leaves its screen among the roots). The scenario knows its activity by the launch intent: a link's is put back.
     */
    private fun endActivity() {
        launchIntent?.let { intent -> onMain { activity.intent = intent } }
        // Cleared so that a relaunched activity, which never received a link, has no intent put
        // back into it on the next end.
        launchIntent = null
        (relaunched ?: compose.activityRule.scenario).moveToState(Lifecycle.State.DESTROYED)
    }

    /** Steps the test clock and the main looper for [ms] of app time (and as much real time, for the IO threads). */
    private fun step(ms: Long) {
        // Time moves in slices of at most 50 ms. For step(120) the slices are 50, 50 and 20, and
        // the loop ends once left reaches -30. Each slice also sleeps 5 ms of real time, so other
        // threads get a turn between frames.
        var left = ms
        while (left > 0) {
            compose.mainClock.advanceTimeBy(minOf(left, 50))
            // The main looper's clock moves with the test clock, so the app's delays on the main thread come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
            // Dialogs are laid out on every slice, so an edit in a dialog field gets its layout
            // within 50 ms of app time.
            layOutDialogs()
            Thread.sleep(5)
            left -= 50
        }
        compose.waitForIdle()
    }

    /**
     * A dialog window's Compose view lays itself out when its window draws; Robolectric draws no window, so an
     * edit in a dialog's field (a new cursor place) would wait for a layout forever: lay them out as a frame would.
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    private fun layOutDialogs() {
        // Depth-first over the view tree: every Compose root found at any depth is measured and
        // laid out, not only the top view.
        fun walk(view: View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // The filter drops dialogs in Robolectric's shown list that are no longer showing.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog -> dialog.window?.decorView?.let(::walk) }
    }

    private fun waitUntil(what: String, seconds: Long, done: () -> Boolean) {
        // The deadline is wall-clock time, while each round moves app time by 100 ms. On timeout,
        // the message lists every text the screen currently holds.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not seen in $seconds s: $what; shown: ${texts()}" }
            step(100)
            Thread.sleep(20)
        }
    }

    /**
     * Succeeds once find returns anything, whether that is an exact, substring or
     * content-description match.
     */
    private fun waitFor(text: String, seconds: Long = 60) = waitUntil(text, seconds) { find(text).isNotEmpty() }

    /** The nodes showing [text]: the exact ones if any, else those that contain it ("TEXT#2" takes the third). */
    private fun find(text: String): List<SemanticsNodeInteraction> {
        // The #N suffix only chooses among matches in node, so matching here uses just the part
        // before it.
        val name = text.substringBefore('#')
        // Matchers run from strictest to loosest, and the first that finds anything wins. Home
        // therefore picks a node reading exactly Home before one reading Home cinema, and content
        // descriptions, compared ignoring case, count only when no text matches.
        for (matcher in listOf(hasText(name), hasText(name, substring = true), hasContentDescription(name))) {
            val all = compose.onAllNodes(matcher)
            // atLeastOneRootRequired = false yields an empty list instead of throwing while no
            // window is composed, for example just after a restart.
            val count = all.fetchSemanticsNodes(atLeastOneRootRequired = false).size
            if (count > 0) return List(count) { all[it] }
        }
        return emptyList()
    }

    private fun node(text: String): SemanticsNodeInteraction {
        // The wait uses only the name. N then picks the Nth match counting from zero, capped at
        // the last, so Play#5 with three matches returns the third.
        waitFor(text.substringBefore('#'), 30)
        val nodes = find(text)
        return nodes[text.substringAfter('#', "0").toInt().coerceAtMost(nodes.size - 1)]
    }

    /**
     * runCatching swallows the failure, so a node with no scrolling parent is simply used where it
     * stands.
     */
    private fun SemanticsNodeInteraction.performScrollToIfPossible() = runCatching { scrollIntoView() }

    /**
     * Brings the node into view: each scrolling parent scrolls by the distance (its own animated scroll, moved on by
     * the stepped clock), a few times at most. Compose's performScrollTo waits forever on a stepped clock.
     */
    private fun SemanticsNodeInteraction.scrollIntoView() {
        // Returns the signed distance a parent must scroll for the node's span to fit its
        // viewport. A node spanning 600 to 700 in a 0 to 540 viewport gives minOf(160, 600) = 160,
        // one starting at -50 gives -50, and one already inside gives 0. The minOf keeps a node
        // taller than the viewport from scrolling past its own start.
        fun distance(start: Float, end: Float, from: Float, to: Float) = when {
            start < from -> start - from
            end > to -> minOf(end - to, start - from)
            else -> 0f
        }
        // At most six rounds. Each round scrolls the innermost parent that can scroll and still
        // leaves the node outside, then lets that animation run 400 ms before positions are read
        // again.
        repeat(6) {
            val node = fetchSemanticsNode()
            val at = node.positionInRoot
            var moved = false
            var parent = node.parent
            while (parent != null) {
                // Parents without a ScrollBy action are passed over on the walk up toward the
                // root.
                val scroll = parent.config.getOrNull(SemanticsActions.ScrollBy)?.action
                val view = parent.boundsInRoot
                val dx = distance(at.x, at.x + node.size.width, view.left, view.right)
                val dy = distance(at.y, at.y + node.size.height, view.top, view.bottom)
                if (scroll != null && (dx != 0f || dy != 0f)) {
                    onMain { scroll(dx, dy) }
                    moved = true
                    // Only one parent scrolls per round, because outer distances were measured
                    // from positions the inner scroll is about to change.
                    break
                }
                parent = parent.parent
            }
            // No scrollable parent has the node outside its bounds, so further rounds would change
            // nothing.
            if (!moved) return
            step(400)
        }
    }

    /** A row a lazy list hasn't composed yet: the largest scrolling list moves down a page at a time until it shows. */
    private fun scrollUntilShown(text: String) {
        // Up to thirty pages are tried. The search stops early once the text shows, or when no
        // scrollable node exists at all.
        repeat(30) {
            if (find(text).isNotEmpty()) return
            val lists = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollBy))
                .fetchSemanticsNodes(atLeastOneRootRequired = false)
            // A list in an open dialog comes first (the screen behind it is not what the user scrolls).
            val inDialog = lists.filter { n -> generateSequence(n) { it.parent }.any { SemanticsProperties.IsDialog in it.config } }
            // Lists inside a dialog take precedence over the screen's, and among the candidates
            // the one with the largest area scrolls.
            val list = inDialog.ifEmpty { lists }.maxByOrNull { it.size.width * it.size.height } ?: return
            // Moving by 80% of the list's own height keeps a strip of the previous page visible,
            // so a row cut at the edge is not skipped. A 500 px list moves 400 px per round.
            onMain { list.config[SemanticsActions.ScrollBy].action?.invoke(0f, list.size.height * 0.8f) }
            step(400)
        }
    }

    /**
     * Matches when any of the node's content descriptions equals the text ignoring case, so play
     * finds a button described as Play.
     */
    private fun hasContentDescription(text: String) = SemanticsMatcher("content description $text") {
        it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.equals(text, ignoreCase = true) } == true
    }

    /** A remote key (KEYCODE_ name without the prefix, e.g. DPAD_UP, CHANNEL_UP, MEDIA_PLAY_PAUSE, 5), down and up. */
    private fun key(name: String) = onMain {
        // The name is upper-cased and prefixed, so dpad_up and DPAD_UP resolve alike. An unknown
        // name fails the step and reports the name.
        val code = KeyEvent.keyCodeFromString("KEYCODE_" + name.uppercase())
        check(code != KeyEvent.KEYCODE_UNKNOWN) { "no key $name" }
        // A showing dialog receives the key ahead of the activity behind it.
        val target: (KeyEvent) -> Boolean = topDialog()?.let { d -> { e: KeyEvent -> d.dispatchKeyEvent(e) } }
            ?: { e -> activity.dispatchKeyEvent(e) }
        // Down and then up are dispatched, so handlers acting on either phase see a complete
        // press.
        target(KeyEvent(KeyEvent.ACTION_DOWN, code))
        target(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    /** Answers the file picker the app opened last with [path] (a file on this machine), as the system picker would. */
    private fun pick(path: String) = onMain {
        val shadow = shadowOf(activity)
        // The pending request is read without being removed. The step fails with no picker is open
        // if the app started none.
        val request = checkNotNull(shadow.peekNextStartedActivityForResult()) { "no picker is open" }
        val file = File(path).absoluteFile
        // The reply carries a file URI for the absolute path and is delivered to the request's
        // intent with RESULT_OK.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Of the dialogs still showing, the last in the shown list counts as the top one.
     */
    private fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun onMain(block: () -> Unit) {
        // runOnUiThread returns only after the block has run on the main thread, so a step's
        // effects exist before the 300 ms step that follows it.
        compose.runOnUiThread(block)
    }

    /**
     * Texts from every root, dialogs included, in tree order with duplicates removed. Failed waits
     * and the texts verb print this list.
     */
    private fun texts(): List<String> = compose.onAllNodes(isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false)
        .flatMap { root -> collect(root) }.distinct()

    /**
     * Editable text is wrapped in brackets, so a field holding Home shows as [Home] and stays
     * distinct from a label reading Home.
     */
    private fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf("[${it.text}]") } ?: emptyList()) +
            node.children.flatMap { collect(it) }

    /** Draws the activity's window and, over it, each open dialog window where it stands on screen. */
    private fun shot(path: String) {
        // The qualifiers give a 960 by 540 dp screen, which is 1920 by 1080 pixels at xhdpi's
        // density of 2. The bitmap takes the decor view's own size.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            val view: View = dialog.window?.decorView ?: continue
            // Each dialog first dims everything drawn so far with black at alpha 128 of 255, so a
            // second dialog also dims the first.
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            // A zero or negative screen position is treated as unplaced, and the dialog is
            // centred: an 800 px wide dialog in a 1920 px window lands at x = 560.
            val x = if (at[0] > 0) at[0] else (root.width - view.width) / 2
            val y = if (at[1] > 0) at[1] else (root.height - view.height) / 2
            canvas.save()
            canvas.translate(x.toFloat(), y.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        val out = File(path).absoluteFile
        // Missing parent directories are created first. If the PNG fails to compress, the
        // assertion fails the test.
        out.parentFile.mkdirs()
        out.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        println("screenshot: $out (${bitmap.width}x${bitmap.height})")
    }

    private companion object {
        /**
         * run reads only these prefixes as verbs. A new verb needs its name here as well as a
         * branch in run's when, otherwise its lines are treated as clicks.
         */
        val VERBS = setOf("click", "wait", "gone", "type", "scroll", "back", "key", "pick", "allow-installs", "pip-capable", "wifi", "leave", "sleep", "shot", "texts", "hold", "restart", "open")
    }
}
