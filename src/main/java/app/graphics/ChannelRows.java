/*
 * Gives Java callers a static entry to the channel-order row, passing the number, name, selection
 * and callbacks straight through with the composer they supply.
 */
package app.graphics;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The settings channel-order row as ChannelRowLambda calls it, with an explicit composer.
 */
public abstract class ChannelRows {
    /** See ChannelRowContent: number and name, selection, and the move / hide actions. */
    public static void ChannelRow(int number, String name, boolean selected, Function0 onClick, Function0 onClearSelection,
            Function1 onMove, Function1 onHide, Composer composer, int changed) {
        // channelRow is ChannelRowContent's JVM name, so Java reaches it through the
        // ChannelRowContentKt file class.
        ChannelRowContentKt.channelRow(number, name, selected, onClick, onClearSelection, onMove, onHide, composer, 0);
    }
}
