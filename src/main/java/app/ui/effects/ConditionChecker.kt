/*
 * A fun interface, so a lambda can be passed as the condition.
 */
package app.ui.effects

/** A condition asked right before a deferred action runs (ConditionalActionRunnable). */
fun interface ConditionChecker {
    fun check(): Boolean
}
