/*
 * Abstract base listing every interface the application-wide component must implement. These are
 * Hilt's singleton marker, the generated singleton entry point, ApplicationModule and
 * InstallReceiverEntryPoint, and the entry points Hilt uses to build service and activity-retained
 * components and to read the fragment context fix flag. It declares nothing itself.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import modules.ApplicationModule;

import app.update.InstallReceiverEntryPoint;

public abstract class BaseSingletonComponent implements GeneratedComponent, HiltSingletonEntryPoint, SingletonComponent, ApplicationModule, ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, InstallReceiverEntryPoint {
}
