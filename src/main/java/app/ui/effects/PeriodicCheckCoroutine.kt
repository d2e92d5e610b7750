package app.ui.effects

import H.E
import H.s3
import L.h0_2
import A.f_2
import A.o

suspend fun PeriodicCheckCoroutine(useFileHandler: Boolean, fileHandler: f_2, hasAudioFocus: h0_2) {
    // Runs only with the handler enabled and s3 positive, after 120 ms.
    if (!useFileHandler || s3(hasAudioFocus) <= 0) return
    E(120L)
    kotlin.runCatching { o(fileHandler) }
}
