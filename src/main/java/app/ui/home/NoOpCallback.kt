/*
 * A shared anonymous function object whose invoke does nothing.
 */
package app.ui.home

val NoOpCallback = object : () -> Unit { override fun invoke() {} }
