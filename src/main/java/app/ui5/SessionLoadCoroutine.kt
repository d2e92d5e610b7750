/*
 * Passes to z a B0_2 built from keyPath, the holder's c and b, and a SessionBlock of holder and
 * callback.
 */
package app.ui5

import H.z
import app.ui4.B0_2
import app.ui4.z0_2

suspend fun SessionLoadCoroutine(
    sessionHolder: SessionHolder,
    keyPath: z0_2?,
    callback: K2.e_2
) {
    val cfg = sessionHolder.c
    val collector = SessionBlock(sessionHolder, callback, null)
    z(B0_2(keyPath, cfg, collector, sessionHolder.b, null))
}
