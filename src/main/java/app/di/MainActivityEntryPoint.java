/*
 * Empty entry point installed in the activity component for MainActivity; MainActivityInjector
 * casts the generated activity component to this type.
 */
package app.di;

import com.brivetor.streamla.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivityEntryPoint {
}
