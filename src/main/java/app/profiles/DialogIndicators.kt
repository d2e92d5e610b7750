/*
 * String keys naming the profile dialog's name and PIN fields.
 */
package app.profiles

/** Names of the profile dialog fields that take the focus when the dialog opens. */
object DialogIndicators {
    const val ProfileName = "profile_name"
    const val Pin = "profile_pin"
}
