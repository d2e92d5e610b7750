package app.country

/**
 * Regex replacement: takes [parsedDurationMs] when group 1 is "duration",
 * otherwise [groupDurationMs], subtracts [originalDuration] and divides the
 * result by the number in group 2 (1 when it is missing or not positive).
 */
class DurationScaler(
    private val parsedDurationMs: Long,
    private val originalDuration: Long,
    private val groupDurationMs: Long,
) : (MatchResult) -> String {
    override fun invoke(match: MatchResult): String {
        val useParsed = match.groupValues[1] == "duration"
        val total = if (useParsed) parsedDurationMs else groupDurationMs
        val adjustedTotal = total - originalDuration
        // A non-numeric or absent group 2 gives 1; zero or negative values are replaced by 1
        // below, so the division never throws.
        val splitter = match.groupValues[2].toLongOrNull() ?: 1L
        // Integer division truncates toward zero, e.g. total 7000, original 1000, splitter 4 gives
        // 1500.
        return (adjustedTotal / (if (splitter > 0) splitter else 1L)).toString()
    }
}
