/*
 * Runs the repository's XMLTV parser over the input stream with the given window options. The
 * collector is wrapped in an ItemCountCollector, so each parsed batch also adds to the shared
 * counter and reports the new total through onProgress.
 */
package app.sync

import com.brivetor.streamla.data.parser.XmltvImportResult
import com.brivetor.streamla.data.parser.XmltvWindow
import com.brivetor.streamla.data.repository.EpgRepository
import java.io.InputStream
import kotlin.jvm.internal.Ref.IntRef

/** Parses a standard XMLTV feed into the collector. */
class XmltvImportTask(
    private val epgRepository: EpgRepository,
    private val inputStream: InputStream,
    private val options: XmltvWindow,
    private val counter: IntRef,
    private val onProgress: ((Int) -> Unit)?
) {
    suspend fun run(collector: suspend (List<Any>) -> Unit): XmltvImportResult {
        return epgRepository.xmltvParser.parsePrograms(
            inputStream,
            options,
            ItemCountCollector(collector, counter, onProgress)
        )
    }
}
