/*
 * A floating destination for dialogs. It is built with default dialog options and the content
 * renderer shared from DialogSingletons.
 */
package ui.navigation;

import compose.ContentRenderer;

import dialog.DialogOptions;

import functions.Action3;

import nav.Destination;
import nav.FloatingDestination;

public final class DialogDestination extends Destination implements FloatingDestination {
    public final Action3 content;
    /**
     * The field holds the dialog's options, created with the argument 0.
     */
    public final DialogOptions stateHolder;

    public DialogDestination(DialogNavigator dialogNavigator) {
        super(dialogNavigator);
        DialogOptions dialogOptions = new DialogOptions(0);
        ContentRenderer contentRenderer = DialogSingletons.content;
        this.stateHolder = dialogOptions;
        this.content = contentRenderer;
    }
}
