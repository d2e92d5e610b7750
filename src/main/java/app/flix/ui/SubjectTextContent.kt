/*
 * Renders one string, subject, in a text layout chosen by kind, inside either a lazy list item or
 * a column. invoke routes kinds 0 to 4, 6 and 7 to itemContent with the row cast to LazyItemScope,
 * and every other kind to cardContent with a ColumnScope cast. The caller must therefore pass the
 * scope type that matches its kind, and some kinds strip a category prefix from subject before
 * showing it.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors
import java.util.regex.Pattern

class SubjectTextContent(
    val subject: String,
    val kind: Int
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(
        row: Any?,
        composer: Composer,
        index: Int
    ) {
        // A row of the wrong scope type for its kind fails here with ClassCastException.
        when (kind) {
            0, 1, 2, 3, 4, 6, 7 -> itemContent(row as LazyItemScope, composer, index)
            else -> cardContent(row as ColumnScope, composer, index)
        }
    }

    /**
     * Reached for kind 5 and any kind outside 0 to 7: kind 5 gives padded secondary text, and
     * every other kind gives a Column with a "Guide URL" label over subject clipped to two lines.
     */
    private fun cardContent(
        row: ColumnScope,
        composer: Composer,
        index: Int
    ) {
        when (kind) {
            5 -> {
                // Skips only when bit 0x10 of index is set, bit 0x01 is clear and the composer is
                // skipping. For example, 0x10 can skip, while 0x11 or 0x00 always compose. Every
                // branch below repeats this test.
                if ((index and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text = subject,
                        modifier = Modifier.padding(16.dp),
                        color = ThemeColors.TextSecondary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            else -> {
                if ((index and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Column(
                        modifier = Modifier.padding(12.dp),
                    ) {
                        Text(
                            text = "Guide URL",
                            color = ThemeColors.AccentLight,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        Text(
                            text = subject,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }

    private fun itemContent(
        row: LazyItemScope,
        composer: Composer,
        index: Int
    ) {
        // Only kinds 0 to 4, 6 and 7 arrive here, so the final else serves kind 7 alone.
        when (kind) {
            0 -> {
                if ((index and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text = "Featuring \"$subject\"",
                        style = MaterialTheme.typography.titleMedium,
                        color = ThemeColors.AccentLight,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(start = 10.dp, top = 14.dp, bottom = 6.dp),
                    )
                }
            }
            1 -> {
                if ((index and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kinds 1 and 2 pass subject to rememberSubjectLabel unchanged, with no prefix
                    // stripping.
                    rememberSubjectLabel(subject, composer, 0)
                }
            }
            2 -> {
                if ((index and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    rememberSubjectLabel(subject, composer, 0)
                }
            }
            3 -> {
                if ((index and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Removes every case-insensitive "series" or "vod", with optional spaces, one
                    // optional -, | or : and more spaces after it, then trims. Example: "Series:
                    // Drama" becomes "Drama".
                    val stripPrefix = Pattern.compile("(?i)(series|vod)\\s*[-|:]?\\s*").matcher(subject).replaceAll("").trim().toString()
                    // Falls back to the raw subject when stripping leaves nothing; for example,
                    // "VOD - Series" loses both words and is shown unchanged.
                    val displayLabel = if (stripPrefix.isBlank()) subject else stripPrefix
                    rememberSubjectText(displayLabel, composer, 0)
                }
            }
            4 -> {
                if ((index and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same stripping with movie, movies, vod or film: "Movies | Action" becomes
                    // "Action", while "Film" alone strips to blank and falls back to subject.
                    val stripMoviePrefix = Pattern.compile("(?i)(movies?|vod|film)\\s*[-|:]?\\s*").matcher(subject).replaceAll("").trim().toString()
                    val displayLabelMovie = if (stripMoviePrefix.isBlank()) subject else stripMoviePrefix
                    rememberSubjectText(displayLabelMovie, composer, 0)
                }
            }
            6 -> {
                if ((index and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text = subject,
                        style = MaterialTheme.typography.bodyMedium,
                        color = ThemeColors.TextTertiary,
                    )
                }
            }
            else -> {
                if ((index and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text = "Nothing matches “$subject”.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = ThemeColors.TextTertiary,
                    )
                }
            }
        }
    }
}
