/*
 * A destination graph bound to the navigator that creates it; it adds nothing beyond its base.
 */
package ui.navigation;

import nav.BaseNavigator;
import nav.DestinationGraph;

public final class NavGraphDestination extends DestinationGraph {
    public NavGraphDestination(BaseNavigator navigator) {
        super(navigator);
    }
}
