/*
 * Empty marker interface that Hilt installs into the singleton component; BaseSingletonComponent
 * implements it, tying the application class named in OriginatingElement to that component.
 */
package app.di;

import com.brivetor.streamla.StreamLaApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = StreamLaApp.class)
public interface HiltSingletonEntryPoint {
}
