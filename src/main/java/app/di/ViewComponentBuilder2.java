/*
 * Builder for the view-with-fragment component: view() stores a non-null View, and build()
 * requires that it was set, then returns a new ServiceViewComponent that takes nothing from the
 * builder.
 */
package app.di;

import android.view.View;

import java.util.Objects;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponentBuilder2 implements ViewWithFragmentComponentBuilder {
  public View view;

  @Override
  public final ViewWithFragmentComponentBuilder view(View view) {
    this.view = Objects.requireNonNull(view);
    return this;
  }

  @Override
  public final ViewWithFragmentComponent build() {
    // Calling build() before view() fails this check.
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ServiceViewComponent();
  }
}
