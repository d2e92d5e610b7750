/*
 * Zero-argument action whose kind decides how the untyped state and source fields are read. Kinds
 * 0 and 2 move a string selection to a neighbouring list element. Kind 1 calls an index callback
 * and clears a flag. Every other kind runs a regex search. The public constructors fix these
 * pairings, and the regex one stores the input in state and the regex in source.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class NeighborValueAction private constructor(
    private val kind: Int,
    private val index: Int,
    private val state: Any,
    private val source: Any
) : () -> Any? {
    constructor(index: Int, state: MutableState<String?>, source: State<List<String?>>) :
        this(2, index, state, source)

    constructor(regex: Regex, input: CharSequence, startIndex: Int) :
        this(3, startIndex, input, regex)

    /**
     * Kind is caller-chosen here, so source and state must match the types that kind's branch
     * casts them to.
     */
    constructor(source: Any, index: Int, state: MutableState<*>, kind: Int) :
        this(kind, index, state, source)

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                this.invokeNeighbor()
                return Unit
            }
            1 -> {
                this.invokeNeighbor()
                return Unit
            }
            2 -> {
                this.invokeNeighbor()
                return Unit
            }
            else -> {
                // Regex.find throws IndexOutOfBoundsException when index is negative or beyond the
                // input length.
                return (this.source as Regex).find(this.state as CharSequence, this.index)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeNeighbor() {
        when (this.kind) {
            0 -> {
                // Prefers the next element and falls back to the previous one. For ["a","b","c"]
                // at index 2, index 3 is missing, so "b" is chosen. A single-element list leaves
                // null.
                val value = (this.source as List<String?>).getOrNull(this.index + 1)
                (this.state as MutableState<String?>).value =
                    if (value == null) (this.source as List<String?>).getOrNull(this.index - 1) else value
            }
            1 -> {
                (this.source as (Int) -> Unit).invoke(this.index)
                (this.state as MutableState<Boolean>).value = false
            }
            else -> {
                // Reads the State on each call, so it uses the list as it is at click time.
                val value = (this.source as State<List<String?>>).value.getOrNull(this.index + 1)
                (this.state as MutableState<String?>).value =
                    if (value == null) (this.source as State<List<String?>>).value.getOrNull(this.index - 1) else value
            }
        }
    }
}
