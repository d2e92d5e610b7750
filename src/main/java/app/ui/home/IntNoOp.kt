package app.ui.home

/** An int callback that does nothing. */
fun IntNoOp() = { _: Int -> }
