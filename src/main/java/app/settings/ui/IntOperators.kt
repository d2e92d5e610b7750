/*
 * Six two-int functions; invoking any constant delegates to compute, so NEXT(4, 9) gives 5,
 * SECOND(4, 9) gives 9 and RESET gives 0.
 */
package app.settings.ui

internal enum class IntOperators : (Int, Int) -> Int {
    ZERO,
    PREV,
    NEXT,
    SECOND,
    RESET,
    PREV_FALLBACK,
    ;

    fun compute(first: Int, second: Int): Int = when (this) {
        ZERO -> 0
        PREV -> first - 1
        NEXT -> first + 1
        SECOND -> second
        RESET -> 0
        PREV_FALLBACK -> first - 1
    }

    override fun invoke(first: Int, second: Int): Int = compute(first, second)
}
