/*
 * Routes Android key events to two replaceable handler functions. Each native event is wrapped in
 * a KeyEventWrapper before it is passed on. When a handler is null, the event is reported as not
 * handled.
 */
package app.input;

import kotlin.jvm.functions.Function1;

import android.view.KeyEvent;

public final class KeyEventRouter extends X.p_2 implements KeyEventCallbacks {

   /**
    * The handlers are mutable public fields, so callers can swap or clear them at any time.
    */
   public Function1 preKeyEventHandler;
   public Function1 keyEventHandler;

   @Override
   public final boolean onPreKeyEvent(KeyEvent event) {
      // The field is read once, so the null check and the call use the same handler.
      Function1 handler = this.preKeyEventHandler;
      boolean handled;
      if (handler != null) {
         handled = ((Boolean)handler.invoke(new KeyEventWrapper(event))).booleanValue();
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final boolean onKeyEvent(KeyEvent event) {
      Function1 handler = this.keyEventHandler;
      boolean handled;
      if (handler != null) {
         handled = ((Boolean)handler.invoke(new KeyEventWrapper(event))).booleanValue();
      } else {
         handled = false;
      }

      return handled;
   }
}
