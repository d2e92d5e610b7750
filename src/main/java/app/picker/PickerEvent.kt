/*
 * Defines the picker outcomes as singleton objects, except Pick, which carries one value per
 * event.
 */
package app.picker

/**
 * What a picker reports to ScreenAction: Back, Close and Cancel dismiss it, Pick hands over the
 * chosen value, Done finishes; Idle, Other and Pending leave it open.
 */
sealed class PickerEvent {
    object Back : PickerEvent()
    object Close : PickerEvent()
    object Cancel : PickerEvent()
    /**
     * A plain class: two Pick instances never compare equal, even when they carry the same value.
     */
    class Pick(val value: Any?) : PickerEvent()
    object Done : PickerEvent()
    object Idle : PickerEvent()
    object Other : PickerEvent()
    object Pending : PickerEvent()
}
