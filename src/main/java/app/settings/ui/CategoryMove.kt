/*
 * Each constant's lambda is what invoke forwards to, so a constant is the function itself.
 */
package app.settings.ui

/**
 * The moves of a category in its ordered list, as the new index for (current index, list size):
 * one place up or down, or to the top or the bottom.
 */
enum class CategoryMove(private val target: (Int, Int) -> Int) : (Int, Int) -> Int {
    MOVE_UP({ index, _ -> index - 1 }),
    MOVE_DOWN({ index, _ -> index + 1 }),
    ENABLE({ _, _ -> 0 }),
    /**
     * Nothing is clamped: DISABLE on five items gives 5, and MOVE_UP at index 0 gives -1.
     */
    DISABLE({ _, size -> size }),
    ;

    override fun invoke(index: Int, size: Int): Int = target(index, size)
}
