package app.detail

/** No-op callback for a similar title. */
object ValidateItemAction : (SimilarTitle) -> Unit {
    /**
     * Used where a similar-title callback is required but nothing should happen.
     */
    override fun invoke(item: SimilarTitle) = Unit
}
