/*
 * Abstract base for the fragment component, joining Hilt's fragment marker with the entry points
 * for view model factories and view-with-fragment builders; FragmentComponentImpl implements it.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseFragmentComponent implements DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, FragmentComponent, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
}
