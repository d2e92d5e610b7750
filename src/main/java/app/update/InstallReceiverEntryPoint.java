package app.update;

import com.brivetor.streamla.update.InstallResultReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point used to inject {@link InstallResultReceiver}.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = InstallResultReceiver.class)
@GeneratedEntryPoint
public interface InstallReceiverEntryPoint {
}
