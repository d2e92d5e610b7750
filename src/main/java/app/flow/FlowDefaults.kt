package app.flow

/** Defaults of the combined flows. */
object FlowDefaults {
    /** The array factory of a combine that hands its transform the latest values as they stand. */
    @JvmField
    val defaultConcurrencyContext: () -> Array<Any?>? = { null }
}
