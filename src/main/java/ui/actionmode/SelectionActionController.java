/*
 * Holds the callbacks behind a copy, paste, cut and select-all action menu and drives that menu.
 * createMenu adds one item per non-null callback, prepareMenu later adds or removes items to match
 * the current callbacks, and handleItemClick runs the callback for the clicked id and then
 * finishes the mode. The callbacks and contentRect are public and may change after construction;
 * menu changes appear on the next prepare.
 */
package ui.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import app.actions.ActivityComponentModule;
import app.actions.DestroyCallback;
import app.graphics.NullChecks;

import callbacks.ActionCallback;
import errors.UnmatchedBranchException;
import geometry.BoundsRect;

public final class SelectionActionController {

   /**
    * Run by both callback adapters when the mode is destroyed; it is the only callback fixed at
    * construction.
    */
   public final ActionCallback onDestroy;

   public ActionCallback onSelectAllRequested = null;

   /**
    * Starts as BoundsRect.ZERO; ActionModeCallback2 copies it out on request.
    */
   public BoundsRect contentRect = BoundsRect.ZERO;

   public ActionCallback onCopyRequested;

   public ActionCallback onPasteRequested;

   public ActionCallback onCutRequested;

   public SelectionActionController(DestroyCallback destroyCallback) {
      this.onDestroy = destroyCallback;
   }

   /**
    * Item id and menu order both come from ordinalOf(i), so handleItemClick's switch on ids 0 to 3
    * and syncMenuItem's lookups depend on this same mapping; an ordinal outside 0 to 3 throws
    * UnmatchedBranchException before anything is added.
    */
   public static void addMenuItem(Menu menu, int i) {
      int id = ActivityComponentModule.ordinalOf(i);
      int res;
      // Ordinals 0..3 map to the platform's copy, paste, cut and select-all labels
      switch (ActivityComponentModule.ordinalOf(i)) {
         case 0:
            res = 17039361;
            break;
         case 1:
            res = 17039371;
            break;
         case 2:
            res = 17039363;
            break;
         case 3:
            res = 17039373;
            break;
         default:
            throw new UnmatchedBranchException();
      }

      MenuItem item = menu.add(0, id, ActivityComponentModule.ordinalOf(i), res);
      item.setShowAsAction(1);
   }

   public static void syncMenuItem(Menu menu, int i, ActionCallback actionCallback) {
      // Adds an item only when its callback exists and the item is absent, and removes it only
      // when the callback is gone and the item is present, so repeated prepares never duplicate an
      // item.
      if (actionCallback != null && menu.findItem(ActivityComponentModule.ordinalOf(i)) == null) {
         addMenuItem(menu, i);
      } else if (actionCallback == null && menu.findItem(ActivityComponentModule.ordinalOf(i)) != null) {
         menu.removeItem(ActivityComponentModule.ordinalOf(i));
      }

   }

   public final boolean handleItemClick(ActionMode mode, MenuItem item) {
      NullChecks.checkNotNull(item);
      // Unknown ids return false and leave the mode open; known ids finish the mode and return
      // true even when their callback is null.
      switch (item.getItemId()) {
         case 0:
            ActionCallback copyCallback = this.onCopyRequested;
            if (copyCallback != null) {
               copyCallback.invoke();
            }
            break;
         case 1:
            ActionCallback pasteCallback = this.onPasteRequested;
            if (pasteCallback != null) {
               pasteCallback.invoke();
            }
            break;
         case 2:
            ActionCallback cutCallback = this.onCutRequested;
            if (cutCallback != null) {
               cutCallback.invoke();
            }
            break;
         case 3:
            ActionCallback selectAllCallback = this.onSelectAllRequested;
            if (selectAllCallback != null) {
               selectAllCallback.invoke();
            }
            break;
         default:
            return false;
      }

      if (mode != null) {
         mode.finish();
      }

      return true;
   }

   public final void createMenu(ActionMode mode, Menu menu) {
      if (menu != null) {
         if (mode != null) {
            // Arguments 1 to 4 go with copy, paste, cut and select all, added in that order, each
            // only if its callback is set.
            if (this.onCopyRequested != null) {
               addMenuItem(menu, 1);
            }

            if (this.onPasteRequested != null) {
               addMenuItem(menu, 2);
            }

            if (this.onCutRequested != null) {
               addMenuItem(menu, 3);
            }

            if (this.onSelectAllRequested != null) {
               addMenuItem(menu, 4);
            }

         } else {
            throw new IllegalArgumentException("onCreateActionMode requires a non-null mode".toString());
         }
      } else {
         throw new IllegalArgumentException("onCreateActionMode requires a non-null menu".toString());
      }
   }

   public final boolean prepareMenu(ActionMode mode, Menu menu) {
      // A null mode or menu makes this return false, where createMenu throws instead.
      if (mode != null && menu != null) {
         syncMenuItem(menu, 1, this.onCopyRequested);
         syncMenuItem(menu, 2, this.onPasteRequested);
         syncMenuItem(menu, 3, this.onCutRequested);
         syncMenuItem(menu, 4, this.onSelectAllRequested);
         return true;
      } else {
         return false;
      }
   }
}
