/*
 * Hands sink to a_2.g with a fresh accumulator, not recursive, final flag true.
 */
package flow

import R2.l_2
import Y2.a_2
import q3.D_2
import q3.p_2
import z2.m_2

suspend fun l_2.scanRoot(source: p_2, sink: D_2) {
    a_2.g(this, source, m_2(), sink, false, true)
}
