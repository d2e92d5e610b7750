/*
 * Maps an integer kind and an untyped payload to one of many small deferred actions, which run
 * when invoke() is called. invoke() casts the payload to the type that kind expects. It then
 * either computes a value inline or hands off to progress(), perform(), isEnabled() or
 * collectEntries(), each of which switches on the same kind again. Kind and payload must therefore
 * agree: a mismatched pair fails with a ClassCastException at call time, not at construction. The
 * largest branch builds class-path sources by listing directory roots and parsing the central
 * directory of each jar:file: archive whose manifest the class loader reports.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.e0_2
import androidx.room.SharedSQLiteStatement
import app.brush.ShaderState
import app.classpath.ArchiveEntry
import app.classpath.ClassSource
import app.classpath.DirectoryRecord
import app.client.ClientHolder
import app.connection.CertificateSource
import app.db.DatabaseConfig
import app.db.DatabaseHelper
import app.di.SchemeFallbackInterceptor
import app.download.DownloadingState
import app.flix.ui.FlixUnit
import app.flix.ui.SourceEntry
import app.geometry.ShaderSpec
import app.http.OkHttpBuilderClient
import app.input.InputHolder
import app.input.ViewHolder
import app.io.ArchiveFileSystem
import app.launcher.ActivityLauncher
import app.layout.LayoutHolder
import app.layout.LayoutMetrics
import app.maps.AudioDelays
import app.media.remote.RemoteSource
import app.nav.Navigator
import app.nav.NavigatorHolder
import app.paths.FileSystemPaths
import app.popup.PopupContent
import app.prefs.StreamlaPreferences
import app.prefs.Version
import app.resources.ResourceFilter
import app.runtime.Trigger
import app.scroll.HttpRequest
import app.sequence.SequenceHelper
import app.server.setup.ServerSetupUiState
import app.sqlite.DatabaseCallback
import app.text.StringUtils
import app.transfer.ProgressSnapshot
import app.ui.callbacks.ActionCallback
import app.wordbreak.LocalizedText
import app.wrap.Wrapper
import app.zip.ZipReader
import com.brivetor.streamla.StreamLaApp
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Holds no state beyond the immutable kind and payload, so one instance can be invoked repeatedly,
 * and each call recomputes its result from the payload. The Lambda arity of 0 matches the
 * no-argument invoke().
 */
class DispatchLambda(
    val kind: Int,
    val payload: Any?
) : Lambda<Any?>(0), ActionCallback {

    /**
     * Kinds 0–4, 6–12, 24 and 25 are handled inline. Kinds 5 and 16 go to isEnabled(); 13, 15 and
     * 19–22 go to progress(); 14, 17, 18 and 23 go to perform(). Every unlisted kind falls through
     * to collectEntries().
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = payload as TextLayoutState
                // Pairs the measurer's paint locale with the text of the current layout, so the
                // result follows whatever layout the state holds at invoke time.
                val locale: Locale = state.measurer.textPaint.textLocale
                val text: CharSequence = state.textLayout.layout.text
                return LocalizedText(locale, text)
            }
            1 -> {
                val holder = payload as LayoutHolder
                return LayoutMetrics(holder.layout)
            }
            2 -> {
                val holder = payload as InputHolder
                // Looks the manager up through the view's own context rather than an application
                // context.
                val service = holder.view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                return service as InputMethodManager
            }
            3 -> {
                val holder = payload as ViewHolder
                // The false argument is BaseInputConnection's fullEditor flag, giving a connection
                // without full editor support.
                return BaseInputConnection(holder.view, false)
            }
            4 -> {
                val state = payload as ShaderState
                var shader: android.graphics.Shader? = null
                // Returns null unless the packed size both differs from ShaderSpec.fullSize and is
                // not empty; only then is a shader created from that packed size.
                if ((state.size.value as ShaderSpec).packedValue != ShaderSpec.fullSize) {
                    val size = state.size
                    if (!ShaderSpec.isEmpty((size.value as ShaderSpec).packedValue)) {
                        val px = (size.value as ShaderSpec).packedValue
                        val built = state.quality.createShader(px)
                        shader = built
                    }
                }
                return shader
            }
            5 -> return isEnabled()
            6 -> {
                val owner = payload as ViewModelStoreOwner
                val factory = e0_2(0)
                val vm = ViewModelProvider(owner, factory)
                    .b(SavedStateHandlesVM::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM")
                return vm
            }
            7 -> {
                // The payload is only type-checked, and a new Navigator is created on every call.
                payload as NavigatorHolder
                return Navigator()
            }
            8 -> {
                val statement = payload as SharedSQLiteStatement
                return SharedSQLiteStatement.`_access$createNewStatement`(statement)
            }
            9 -> {
                val config = payload as DatabaseConfig
                // The no-backup directory is used only on API 23 or later, only when a path is
                // given and only when the config asks for it; otherwise config.path is passed
                // through unchanged.
                val sqlHelper = if (Build.VERSION.SDK_INT >= 23 &&
                    config.path != null && config.useNoBackupDirectory
                ) {
                    val noBackup = config.context.getNoBackupFilesDir()
                    // Example: a path of "app.db" becomes an absolute path inside
                    // getNoBackupFilesDir(), keeping the database file out of automatic backups.
                    val file = File(noBackup, config.path)
                    DatabaseHelper(
                        config.context, file.getAbsolutePath(), DatabaseCallback(null),
                        config.callback, config.allowDataLoss
                    )
                } else {
                    DatabaseHelper(
                        config.context, config.path, DatabaseCallback(null),
                        config.callback, config.allowDataLoss
                    )
                }
                // Write-ahead logging is applied after construction on both paths, before the
                // helper is returned.
                sqlHelper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return sqlHelper
            }
            10 -> {
                val holder = payload as ClientHolder
                return Wrapper(2, holder)
            }
            11 -> {
                val app = payload as StreamLaApp
                val okClient = app.okHttpClient
                // Starts from the builder of the application's client, drops its cache and appends
                // the scheme fallback interceptor after any interceptors already present.
                val builder = okClient.newBuilder()
                builder.cache = null
                val fallback = SchemeFallbackInterceptor.INSTANCE
                builder.interceptors.add(fallback)
                return OkHttpBuilderClient(builder)
            }
            12 -> {
                val prefs = payload as StreamlaPreferences
                // A missing preference is treated as empty text, so parsing proceeds without a
                // null check.
                val key = prefs.sharedPreferences.getString("audio_delays", null) ?: ""
                val pairs = StringUtils.lines(key)
                // Each stored line is mapped with Version.INSTANCE, and the results are copied
                // into a fresh HashMap, so callers get a mutable map of their own.
                val map = SequenceHelper.map(pairs, Version.INSTANCE)
                val result = HashMap<Any?, Any?>()
                AudioDelays.putAll(result, map)
                return result
            }
            13 -> return progress()
            14 -> {
                perform()
                return FlixUnit
            }
            15 -> return progress()
            16 -> return isEnabled()
            17 -> {
                perform()
                return FlixUnit
            }
            18 -> {
                perform()
                return FlixUnit
            }
            20 -> return progress()
            21 -> return progress()
            19 -> return progress()
            22 -> return progress()
            23 -> {
                perform()
                return FlixUnit
            }
            24 -> {
                // Each call returns a new iterator over the same payload.
                val list = payload as Iterable<*>
                return list.iterator()
            }
            25 -> return payload
            else -> return collectEntries()
        }
    }

    /**
     * Normalises a progress value for kinds 13, 15, 19, 20 and 21. Most branches clamp into 0..1,
     * but kind 13 only clamps below at zero, so a percentage such as 75f stays 75f.
     */
    fun progress(): Float {
        when (kind) {
            13 -> {
                val entity = payload as DownloadEntity
                // Negative percentages become 0, and no upper bound is applied.
                return entity.progressPercent.coerceAtLeast(0f)
            }
            15 -> {
                val state = payload as DownloadingState
                return state.progress.coerceIn(0f, 1f)
            }
            20 -> {
                val remote = payload as RemoteSource
                // The remote value is converted to Float before clamping, so for example 1.4
                // becomes 1.0.
                return remote.progress.toFloat().coerceIn(0f, 1f)
            }
            21 -> {
                val snapshot = payload as ProgressSnapshot
                val progress = snapshot.item
                val total = progress.totalBytes
                // A zero or negative total returns 0 instead of dividing. Example: 50 of 200 bytes
                // gives 0.25, while 250 of 200 is clamped to 1.
                if (total > 0L) {
                    val current = snapshot.downloadedBytes
                    return (current.toFloat() / total).toFloat().coerceIn(0f, 1f)
                }
                return 0f
            }
            19 -> {
                val state = payload as ServerSetupUiState
                return state.progress.coerceIn(0f, 1f)
            }
            else -> return payload as Float
        }
    }

    /**
     * Runs the side effect for kinds 14, 17, 18 and 23, after which invoke() returns FlixUnit. Any
     * kind that reaches the final branch is treated as a View.
     */
    fun perform() {
        when (kind) {
            14 -> {
                val vm = payload as DownloadsViewModel
                val prefs = vm.appPreferences
                // Clears the stored download location before restarting both collections, so they
                // start from the cleared preference.
                prefs.setDownloadLocation(null)
                vm.collectDownloads()
                vm.collectStorage()
            }
            17 -> {
                val trigger = payload as Trigger
                trigger.setValue(0)
            }
            18 -> {
                val launcher = payload as ActivityLauncher
                launcher.launch(6)
            }
            else -> {
                val view = payload as View
                // Kind 23 lands here; 0 is SoundEffectConstants.CLICK.
                view.playSoundEffect(0)
            }
        }
    }

    /**
     * Kind 5 checks a popup, and every other kind (16, when called from invoke()) checks an HTTP
     * request.
     */
    fun isEnabled(): Boolean {
        when (kind) {
            5 -> {
                val content = payload as PopupContent
                // True only when both an anchor and a content size are present.
                if (PopupContent.anchorOf(content) != null &&
                    content.getPopupContentSize_bOM6tXw() != null
                ) return true
                return false
            }
            else -> {
                val request = payload as HttpRequest
                // True when the position has moved past 0 or the offset exceeds 24. For example,
                // position 0 with offset 24 gives false, and offset 25 gives true.
                if (request.position() > 0 || request.offset() > 24) return true
                return false
            }
        }
    }

    /**
     * Kind 26 returns a peer certificate chain. Every other kind collects class-path sources,
     * listing jar archives first and directory roots after them.
     */
    fun collectEntries(): List<Any?> {
        when (kind) {
            26 -> {
                val source = payload as CertificateSource
                // The !! throws if no handshake is recorded, and each certificate is cast, so a
                // single non-X509 entry fails the whole call.
                val chain = source.handshake!!.certificates()
                val list = ArrayList<X509Certificate>()
                for (certificate in chain) {
                    list.add(certificate as X509Certificate)
                }
                return list
            }
            else -> {
                val source = payload as ClassSource
                val loader = source.classLoader
                val fs = source.fileSystem
                val sources = ArrayList<SourceEntry?>()
                // The empty resource name yields the loader's root locations; only file: URLs
                // among them become directory sources, and the rest are skipped.
                val rootUrls = Collections.list(loader.getResources(""))
                var idx = 0
                while (idx < rootUrls.size) {
                    val url = rootUrls.get(idx)
                    var entry: SourceEntry? = null
                    if (url.protocol == "file") {
                        val path = FileSystemPaths.fromFile(File(url.toURI()))
                        entry = SourceEntry(fs, path)
                    }
                    if (entry != null) sources.add(entry)
                    idx++
                }
                // Each manifest URL identifies one archive, but only jar:file: URLs are parsed, so
                // jars reached through other schemes are ignored.
                val metaUrls = Collections.list(loader.getResources("META-INF/MANIFEST.MF"))
                val jars = ArrayList<SourceEntry?>()
                idx = 0
                while (idx < metaUrls.size) {
                    val url = metaUrls.get(idx)
                    val str = url.toString()
                    var entry: SourceEntry? = null
                    if (StringUtils.startsWith(str, "jar:file:", false)) {
                        // Example: for "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", bang is the
                        // index of '!', and substring(4, bang) drops "jar:" to leave
                        // "file:/a/b.jar" for URI.create.
                        val bang = StringUtils.indexOf(str, "!", 6)
                        if (bang != -1) {
                            val sub = str.substring(4, bang)
                            val path = FileSystemPaths.fromFile(File(URI.create(sub)))
                            // use closes the reader once the archive index is built, and also when
                            // parsing throws.
                            val archive = fs.openReadOnly(path).use { reader ->
                                var scanOffset = reader.size() - 22
                                // A file shorter than 22 bytes cannot hold an end record, since
                                // the smallest one, with no comment, is 22 bytes long.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + reader.size())
                                }
                                // Scanning reaches back at most 65536 bytes from the last possible
                                // record start, which covers the longest comment a 16-bit length
                                // can describe, and never goes below offset 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var found: DirectoryRecord? = null
                                var commentLength = 0
                                // Scan backwards for the end of central directory record
                                do {
                                    // Each step opens a fresh buffer at the candidate offset,
                                    // closes it in finally and moves back one byte until the
                                    // signature matches.
                                    val candidate = ZipReader.buffer(reader.source(scanOffset))
                                    try {
                                        if (candidate.readIntLe() == 101010256) {
                                            // The and 0xffff turns the signed short into its
                                            // unsigned value; for example, -1 becomes 65535.
                                            val diskNumber = candidate.readShortLe().toInt() and 0xffff
                                            val directoryDisk = candidate.readShortLe().toInt() and 0xffff
                                            val diskEntryCount = (candidate.readShortLe().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (candidate.readShortLe().toInt() and 0xffff).toLong()
                                            // Multi-disk archives are rejected: both disk numbers
                                            // must be 0, and this disk must hold every entry.
                                            if (diskEntryCount != totalEntryCount || diskNumber != 0 || directoryDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 4-byte central directory size, which is
                                            // not used.
                                            candidate.skip(4L)
                                            // The mask keeps offsets above 2^31 positive once
                                            // widened to Long.
                                            val directoryOffset = candidate.readIntLe().toLong() and 0xffffffffL
                                            commentLength = candidate.readShortLe().toInt() and 0xffff
                                            found = DirectoryRecord(diskEntryCount, directoryOffset, commentLength)
                                            // Reads past the comment bytes; the text itself is
                                            // discarded.
                                            candidate.readUtf8(commentLength.toLong())
                                        }
                                    } finally {
                                        candidate.close()
                                    }
                                    // On a match, scanOffset stays at the record start, which the
                                    // zip64 locator lookup below relies on.
                                    if (found != null) break
                                    scanOffset--
                                } while (scanOffset >= stopOffset)
                                // If no signature turns up within the scan window, the jar is
                                // rejected with an IOException that propagates out of
                                // collectEntries().
                                var record = found
                                    ?: throw IOException("not a zip: end of central directory signature not found")
                                // A zip64 locator, if present, points at the real directory record
                                val locatorOffset = scanOffset - 20
                                // The locator sits 20 bytes before the end record, so it is read
                                // only when that offset is positive.
                                if (locatorOffset > 0L) {
                                    ZipReader.buffer(reader.source(locatorOffset)).use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val locatorDisk = locator.readIntLe()
                                            val zip64Offset = locator.readLongLe()
                                            // The locator must report exactly one disk in total
                                            // and name disk 0.
                                            if (locator.readIntLe() != 1 || locatorDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // When a zip64 record exists, its 64-bit values
                                            // replace the 32-bit ones from the classic end record.
                                            ZipReader.buffer(reader.source(zip64Offset)).use { zip64 ->
                                                val signature = zip64.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipReader.toHex(101075792) +
                                                            " but was " + ZipReader.toHex(signature)
                                                    )
                                                }
                                                // Skips the record size and version fields to reach
                                                // the disk numbers.
                                                zip64.skip(12L)
                                                val diskNumber = zip64.readIntLe()
                                                val directoryDisk = zip64.readIntLe()
                                                val diskEntryCount = zip64.readLongLe()
                                                if (diskEntryCount != zip64.readLongLe() || diskNumber != 0 || directoryDisk != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // Skips the directory size to reach its 64-bit
                                                // offset, while the comment length from the classic
                                                // end record is kept.
                                                zip64.skip(8L)
                                                val directoryOffset = zip64.readLongLe()
                                                record = DirectoryRecord(diskEntryCount, directoryOffset, commentLength)
                                            }
                                        }
                                    }
                                }
                                // From here on, the zip64 record is used if one was found, and
                                // otherwise the classic one.
                                val directoryOffset = record.centralDirectoryOffset
                                val entries = ArrayList<ArchiveEntry>()
                                ZipReader.buffer(reader.source(directoryOffset)).use { directory ->
                                    val entryCount = record.entryCount
                                    var entryIndex = 0L
                                    // Reads exactly entryCount headers in sequence from the start
                                    // of the directory.
                                    while (entryIndex < entryCount) {
                                        val zipEntry = ZipReader.readEntry(directory)
                                        // A local header at or past the directory start is
                                        // rejected, because file data must precede the directory.
                                        if (zipEntry.offset >= directoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries that pass ResourceFilter are indexed, but
                                        // every header is still read, so the stream stays aligned
                                        // with the next entry.
                                        if (ResourceFilter.accepts(zipEntry.canonicalPath)) {
                                            entries.add(zipEntry)
                                        }
                                        entryIndex++
                                    }
                                }
                                // The filtered entries form the index served by an
                                // ArchiveFileSystem rooted at the jar path and backed by fs.
                                val index = ZipReader.buildIndex(entries)
                                ArchiveFileSystem(path, fs, index)
                            }
                            // The archive is exposed from ClassSource.ROOT, so lookups start at
                            // the top of the jar.
                            entry = SourceEntry(archive, ClassSource.ROOT)
                        }
                    }
                    if (entry != null) jars.add(entry)
                    idx++
                }
                // Directory sources are appended after the jars, so jar sources come first in the
                // returned list.
                jars.addAll(sources)
                return jars
            }
        }
    }
}
