/*
 * Thin adapters. The two composables forward to the app.graphics poster code, and the logo
 * fallback converts its Dp size to sp by value, so 14 dp becomes 14 sp. QueryProgram hands each
 * bind call straight to the platform program as it arrives, so the order of binding follows the
 * query's own calls.
 */
package app.ui.tvcard

import android.database.sqlite.SQLiteProgram
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.sqlite.db.SupportSQLiteProgram
import app.graphics.PosterPlaceholder

/*
 * The poster pieces TvCardRenderer's cards draw, under the names and arguments its calls use, and
 * the query program its cursor factory binds to.
 */

/** The abbreviation of [text] where a photo is missing ([PosterPlaceholder]). */
@Composable
internal fun AbbreviatedTitle(text: String, modifier: Modifier, fontSize: TextUnit) = PosterPlaceholder(text, modifier, fontSize)

/**
 * The logo at [logoUrl], or the abbreviation of [primaryLabel] in [abbreviatedFontSize] (read as sp)
 * when there is none or it fails to load ([app.graphics.ImageOrTitle]).
 */
@Composable
internal fun ImageOrTitle(primaryLabel: String, logoUrl: String?, modifier: Modifier, shape: Shape, abbreviatedFontSize: Dp) =
    app.graphics.ImageOrTitle(primaryLabel, logoUrl, modifier, shape, fontSize = abbreviatedFontSize.value.sp)

/** A query's [SQLiteProgram] as Room's [SupportSQLiteProgram], so a [androidx.sqlite.db.SupportSQLiteQuery] can bind its arguments to it. */
internal class QueryProgram(private val program: SQLiteProgram) : SupportSQLiteProgram {
    // Indexes pass through unchanged, so they stay 1-based as in SQLite.
    override fun bindNull(index: Int) = program.bindNull(index)
    override fun bindLong(index: Int, value: Long) = program.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = program.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = program.bindString(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = program.bindBlob(index, value)
    // Both act on the wrapped program itself; the adapter keeps no state of its own.
    override fun clearBindings() = program.clearBindings()
    override fun close() = program.close()
}
