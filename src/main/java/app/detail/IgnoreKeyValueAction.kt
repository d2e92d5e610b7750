package app.detail

/** No-op callback that ignores its key and value. */
object IgnoreKeyValueAction : (String, Long) -> Unit {
    /**
     * Used where a key and value callback is required but nothing should happen.
     */
    override fun invoke(key: String, value: Long) = Unit
}
