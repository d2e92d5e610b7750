/*
 * A value pair of a button name and an action name, with equality, hashing and text form based on
 * both fields.
 */
package app.settings.ui;

import app.graphics.KotlinSupport;

public final class RemoteAction {
    public final String button;
    public final String action;

    public RemoteAction(String button, String action) {
        this.button = button;
        this.action = action;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteAction)) {
            return false;
        }
        RemoteAction remoteAction = (RemoteAction) obj;
        // Both fields must match for equality; the order of the two checks does not change the
        // outcome.
        if (!KotlinSupport.areEqual(this.button, remoteAction.button)) {
            return false;
        }
        if (!KotlinSupport.areEqual(this.action, remoteAction.action)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the button hash plus the action hash; for button "A" (65) and
        // action "B" (66) that is 31*65+66 = 2081.
        return this.action.hashCode() + (this.button.hashCode() * 31);
    }

    public final String toString() {
        return "RemoteAction(button=" + this.button + ", action=" + this.action + ")";
    }
}
