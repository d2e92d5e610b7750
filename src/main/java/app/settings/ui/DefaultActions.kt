/*
 * Each default is an object, so it is one shared instance that stays equal across recompositions.
 * Its NO_OP field is that same instance, made static for Java callers through @JvmField.
 */
package app.settings.ui

/*
 * The settings screen's default callbacks: SettingsScreen puts one of these in place of each
 * callback its caller leaves out, so the screen can call every callback without a null check.
 * Each does nothing.
 */

/** Default of SettingsScreen's onBackupRestore. */
object UnitLambdaB : () -> Unit {
    /**
     * NO_OP is this object, not a separate lambda.
     */
    @JvmField val NO_OP: () -> Unit = this
    /**
     * Returns Unit and changes nothing, so it has no effect however often it is called.
     */
    override fun invoke() = Unit
}

/** Default of SettingsScreen's onRestoreParentalPassword. */
object UnitLambdaD : () -> Unit {
    @JvmField val NO_OP: () -> Unit = this
    override fun invoke() = Unit
}

/** Default of SettingsScreen's onDownloads. */
object SilentAction : () -> Unit {
    @JvmField val NO_OP: () -> Unit = this
    override fun invoke() = Unit
}

/** Default of SettingsScreen's onManageStreams. */
object IdleAction : () -> Unit {
    @JvmField val NO_OP: () -> Unit = this
    override fun invoke() = Unit
}

/** Default of SettingsScreen's onOpenConcierge. */
object PassiveAction : () -> Unit {
    @JvmField val NO_OP: () -> Unit = this
    override fun invoke() = Unit
}

/** Default of SettingsScreen's onFilePickerResolved. */
object QuietAction : () -> Unit {
    @JvmField val NO_OP: () -> Unit = this
    override fun invoke() = Unit
}
