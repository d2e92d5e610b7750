/*
 * The navigator registered under the name "navigation" for nested graphs. The navigator registry
 * is handed to its base. Both createDestination and createGraph return a new NavGraphDestination
 * bound to this navigator, so a graph destination and a graph are the same type here.
 */
package ui.navigation;

import nav.Destination;
import nav.DestinationGraph;
import nav.GraphNavigator;
import nav.NavigatorName;
import nav.NavigatorRegistry;

@NavigatorName("navigation")
public final class NavGraphNavigator extends GraphNavigator {
    public NavGraphNavigator(NavigatorRegistry navigatorRegistry) {
        super(navigatorRegistry);
    }

    @Override // nav.GraphNavigator
    public final Destination createDestination() {
        return new NavGraphDestination(this);
    }

    @Override // nav.GraphNavigator
    public final DestinationGraph createGraph() {
        return new NavGraphDestination(this);
    }
}
