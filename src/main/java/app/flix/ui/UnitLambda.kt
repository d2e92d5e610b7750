/*
 * A no-argument callback whose invoke does nothing, usable wherever a () -> Unit is required.
 */
package app.flix.ui

class UnitLambda : () -> Unit {
    override fun invoke() {}
}
