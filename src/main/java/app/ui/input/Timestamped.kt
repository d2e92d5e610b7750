package app.ui.input

/**
 * The time (epoch ms) of the last handled key or click; actions gated on it are ignored until
 * 350 ms have passed.
 */
class Timestamped(var timestamp: Long)
