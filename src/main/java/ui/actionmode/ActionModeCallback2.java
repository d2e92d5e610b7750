/*
 * Does the same forwarding to a SelectionActionController as ActionModeCallback, but through the
 * Callback2 variant, so a floating action mode can also ask where the content lies; that answer
 * comes from the controller's contentRect.
 */
package ui.actionmode;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import callbacks.ActionCallback;
import geometry.BoundsRect;

public final class ActionModeCallback2 extends ActionMode.Callback2 {

   public final SelectionActionController controller;

   public ActionModeCallback2(SelectionActionController controller) {
      this.controller = controller;
   }

   public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
      return this.controller.handleItemClick(actionMode, menuItem);
   }

   public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
      this.controller.createMenu(actionMode, menu);
      return true;
   }

   public final void onDestroyActionMode(ActionMode actionMode) {
      ActionCallback actionCallback = this.controller.onDestroy;
      if (actionCallback != null) {
         actionCallback.invoke();
      }
   }

   public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
      BoundsRect rect2 = this.controller.contentRect;
      // Copies the controller's float bounds into the platform's out-parameter, truncating each
      // edge toward zero (10.9 becomes 10); a null rect means there is nothing to fill.
      if (rect != null) {
         rect.set((int)rect2.left, (int)rect2.top, (int)rect2.right, (int)rect2.bottom);
      }

   }

   public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
      return this.controller.prepareMenu(actionMode, menu);
   }
}
