/*
 * Handles one extra-field block of a zip entry and ignores every tag except 1, the zip64 extended
 * information field. The caller's Ref holders are shared state: seenZip64 persists across calls so
 * that a repeated block fails, and the sizes and offset are updated in place.
 */
package flow

import java.io.IOException
import kotlin.jvm.internal.Ref
import q3.G
import q3.j_2

class Zip64ExtraParser(
    val seenZip64: Ref.BooleanRef,
    val minLength: Long,
    val compressedSize: Ref.LongRef,
    source: G,
    val uncompressedSize: Ref.LongRef,
    val offset: Ref.LongRef,
) : (Int, Long) -> Unit {

    val source: j_2 = source

    override fun invoke(tag: Int, size: Long) {
        if (tag == 1) {
            if (seenZip64.element) {
                throw IOException("bad zip: zip64 extra repeated")
            }
            seenZip64.element = true
            if (size < minLength) {
                throw IOException("bad zip: zip64 extra too short")
            }
            // 4294967295 marks a value that is stored in the zip64 extra field
            val current = compressedSize.element
            // Each H() consumes the next value from source, so reads happen only for sentinel
            // fields and in this order; with only compressedSize and offset at the sentinel, there
            // are two reads.
            compressedSize.element = if (current == 4294967295L) source.H() else current
            uncompressedSize.element = if (uncompressedSize.element == 4294967295L) source.H() else 0L
            offset.element = if (offset.element == 4294967295L) source.H() else 0L
        }
    }
}
