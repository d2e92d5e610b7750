/*
 * Forwards each ActionMode.Callback event to a SelectionActionController: clicks and preparation
 * return its answer, creation lets it fill the menu, and destruction runs its onDestroy callback
 * if one is set.
 */
package ui.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import callbacks.ActionCallback;

public final class ActionModeCallback implements ActionMode.Callback {

   public final SelectionActionController controller;

   public ActionModeCallback(SelectionActionController controller) {
      this.controller = controller;
   }

   public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
      return this.controller.handleItemClick(actionMode, menuItem);
   }

   public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
      this.controller.createMenu(actionMode, menu);
      // Always true, so the mode starts; createMenu throws on a null mode or menu instead.
      return true;
   }

   public final void onDestroyActionMode(ActionMode actionMode) {
      ActionCallback actionCallback = this.controller.onDestroy;
      if (actionCallback != null) {
         actionCallback.invoke();
      }
   }

   public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
      return this.controller.prepareMenu(actionMode, menu);
   }
}
