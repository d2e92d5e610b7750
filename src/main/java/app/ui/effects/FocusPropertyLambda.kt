package app.ui.effects

import b0.h_2

object FocusPropertyLambda : (h_2) -> kotlin.Unit {
    override fun invoke(properties: h_2) {
        // Always passes false to d on every properties object it receives.
        properties.d(false)
    }
}

object FirstFrameLambda : (Long) -> kotlin.Unit {
    /**
     * Frame callbacks do nothing; awaiting them only delays by one frame each.
     */
    override fun invoke(frameTimeNanos: Long) = Unit
}

object SecondFrameLambda : (Long) -> kotlin.Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}
