/*
 * Wraps an Android KeyEvent in a typed value; equality and hashing follow the wrapped event.
 */
package app.input;

import android.view.KeyEvent;

public final class KeyEventWrapper {

   public final KeyEvent nativeKeyEvent;

   public KeyEventWrapper(KeyEvent nativeKeyEvent) {
      this.nativeKeyEvent = nativeKeyEvent;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same;
      // There is no identity shortcut: the result depends only on the other object's type and
      // wrapped event.
      if (other instanceof KeyEventWrapper && app.graphics.M_2.n0(this.nativeKeyEvent, ((KeyEventWrapper) other).nativeKeyEvent)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      // nativeKeyEvent must be non-null here.
      return this.nativeKeyEvent.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // The label reads "KeyEvent", not the wrapper class name.
      builder.append("KeyEvent(nativeKeyEvent=");
      builder.append(this.nativeKeyEvent);
      builder.append(')');
      return builder.toString();
   }
}
