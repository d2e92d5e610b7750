/*
 * Holds the suspended state of owner.update between resumptions. invokeSuspend stores the result,
 * sets the sign bit of label, and calls update again with 0L and this object.
 */
package app.ui5

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RetryContinuation(
    val owner: RetryOwner,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var cursor: Ref.LongRef? = null

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.update(0L, this)
    }
}
