/*
 * Base continuation for suspend bodies written by hand as state machines. Each resume runs the
 * body again with the resumed value, then either waits or completes the parent continuation. The
 * file-level suppression is what allows reading Result's internal value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the first commit's hand-written suspend lambdas: a continuation of [arity] arguments
 * whose [invokeSuspend] runs the body; on resume it runs the body again with the raw result (a
 * failure stays wrapped, the body rethrows it) and hands what the body returns to [completion].
 */
abstract class SuspendLambdaBase(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {
    /**
     * The context is borrowed from the completion. A null completion makes this getter and
     * resumeWith throw a NullPointerException.
     */
    override val context: CoroutineContext get() = completion!!.context

    /** The body; returns COROUTINE_SUSPENDED while it waits. */
    abstract fun invokeSuspend(value: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.value)
            // Returning here leaves the completion untouched; the next resumeWith on this object
            // runs the body again.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
