/*
 * Seeds a fresh accumulator with root, then passes each entry listed under root to a_2.g with the
 * caller's recursive flag and a final false.
 */
package flow

import R2.l_2
import Y2.a_2
import q3.D_2
import q3.p_2
import z2.m_2

suspend fun l_2.scanChildren(root: D_2, fileSystem: p_2, recursive: Boolean) {
    val accumulator = m_2()
    accumulator.f(root)
    for (sink in fileSystem.list(root)) {
        a_2.g(this, fileSystem, accumulator, sink, recursive, false)
    }
}
