/*
 * Declares the two key-event callbacks, one before normal dispatch and one during it, each
 * returning a handled flag.
 */
package app.input;

import android.view.KeyEvent;

public interface KeyEventCallbacks extends r0.n_2 {

   boolean onPreKeyEvent(KeyEvent event);

   boolean onKeyEvent(KeyEvent event);
}
