/*
 * Holds fifteen shared T.d_2 instances, created once when the class is initialised; each takes an
 * int constant, a lambda constant from TrackMenuLambda or PlayerOverlayLambda, and false.
 */
package app.player2;

/**
 * Composable lambdas of the player screen, each held once under its own key.
 */
public abstract class PlayerSlotTokens {
    /**
     * What a slot shows comes from its second argument, not its field name; trackSelectorSlot, for
     * example, is built with TrackMenuLambda.RESET_BUTTON.
     */
    public static final T.d_2 trackSelectorSlot = new T.d_2(1583107334, TrackMenuLambda.RESET_BUTTON, false);
    public static final T.d_2 channelPickerSlot = new T.d_2(-552775868, TrackMenuLambda.RESUME_BUTTON, false);
    public static final T.d_2 playerHeaderSlot = new T.d_2(2013952095, PlayerOverlayLambda.START_OVER_BUTTON, false);
    public static final T.d_2 controlsSlot = new T.d_2(-1201473154, PlayerOverlayLambda.RESUME_PLAYBACK_ITEM, false);
    public static final T.d_2 seekBarSlot = new T.d_2(1471458916, PlayerOverlayLambda.RESUME_PROMPT_TEXT, false);
    /**
     * overlaySlot and folderListSlot use two different TrackMenuLambda constants, EMPTY_ITEM and
     * EMPTY_ITEM_FALLBACK.
     */
    public static final T.d_2 overlaySlot = new T.d_2(-1072068155, TrackMenuLambda.EMPTY_ITEM, false);
    public static final T.d_2 sidebarSlot = new T.d_2(1494659808, PlayerOverlayLambda.CLOSE_BUTTON, false);
    public static final T.d_2 categoryListSlot = new T.d_2(952166629, PlayerOverlayLambda.AUDIO_ITEM, false);
    public static final T.d_2 folderListSlot = new T.d_2(-1591360442, TrackMenuLambda.EMPTY_ITEM_FALLBACK, false);
    public static final T.d_2 epgSlot = new T.d_2(975367521, PlayerOverlayLambda.CLOSE_BUTTON_FALLBACK, false);
    public static final T.d_2 bufferingSlot = new T.d_2(370410185, TrackMenuLambda.SUBTITLES_ITEM, false);
    public static final T.d_2 errorSlot = new T.d_2(-351300942, TrackMenuLambda.EARLIER_BUTTON, false);
    public static final T.d_2 settingsSlot = new T.d_2(-1832369829, TrackMenuLambda.LATER_BUTTON, false);
    public static final T.d_2 castSlot = new T.d_2(1826003255, TrackMenuLambda.PROGRESS_SPINNER, false);
    public static final T.d_2 miniPlayerSlot = new T.d_2(603070001, TrackMenuLambda.WARNING_BANNER, false);
}
