package app.sync

import kotlin.jvm.internal.Lambda

internal class ArrayCreator(
    val sources: Array<kotlinx.coroutines.flow.Flow<*>>,
    // Stored but not used: every mode builds the same empty array.
    val mode: Int,
) : Lambda<Array<Any?>>(0), Function0<Array<Any?>> {

    /**
     * Returns an all-null array with one slot per source, whatever the mode.
     */
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(sources.size)
    }
}
