/*
 * Holds one shared composable lambda, built once from EmptyDownloadsItem.INSTANCE with a fixed key
 * and tracking turned off.
 */
package app.download.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DownloadPreferences {
    public static final ComposableLambda dataStore = ComposableLambdaKt.composableLambdaInstance(1673260151, false, EmptyDownloadsItem.INSTANCE);
}
