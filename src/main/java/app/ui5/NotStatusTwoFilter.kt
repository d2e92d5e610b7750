/*
 * Returns true for a file when t_2.b(file.i, 2) returns false.
 */
package app.ui5

import app.layout.t_2
import app.layout.v_2

object NotStatusTwoFilter : (v_2) -> Boolean {
    override fun invoke(file: v_2) = !t_2.b(file.i, 2)
}
