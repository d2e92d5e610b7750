/*
 * A navigation destination that renders composable content. Its four transition callbacks are null
 * until a caller assigns them. ComposableNavigator.createDestination builds it with the shared
 * content renderer.
 */
package ui.navigation;

import compose.ContentRenderer;

import functions.Action4;
import functions.ItemCallback;

import nav.Destination;

public final class ComposableDestination extends Destination {
    /**
     * Fixed at construction; the transition fields below can be changed later.
     */
    public final Action4 content;
    public ItemCallback enterTransition;
    public ItemCallback exitTransition;
    public ItemCallback popEnterTransition;
    public ItemCallback popExitTransition;

    public ComposableDestination(ComposableNavigator composableNavigator, ContentRenderer contentRenderer) {
        super(composableNavigator);
        this.content = contentRenderer;
    }
}
