/*
 * Hosts the app's Compose screen and turns incoming VIEW intents into pending state for that UI.
 * handleIntent runs from onCreate and again from onNewIntent. Each time it writes either a
 * playlist URI or a search query into one of two state flows, which start at null and can be read
 * by the composed content. onCreate installs the Compose content and reuses a ComposeView already
 * present in the content frame. When the user leaves, onUserLeaveHint asks for picture-in-picture
 * only while the player reports ReadyState, the lazy support check is true and the activity is not
 * finishing.
 */
package com.brivetor.streamla;

import effects.PictureInPictureRecompose;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.di.ActivityCallback;
import app.di.HiltMainActivity;
import app.di.PlatformApi;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.prefs.StreamlaPreferences;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;

import com.brivetor.streamla.data.repository.EpgSync;
import com.brivetor.streamla.data.repository.PlaylistSync;
import com.brivetor.streamla.player.PlayerManager;

import kotlin.jvm.functions.Function2;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.graphics.Intrinsics;

import app.ui3.ComposeLambda;

import app.player.state.ReadyState;

import pip.PipEffectCallback;

import androidx.compose.ui.platform.ComposeView;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import kotlin.Lazy;

@AndroidEntryPoint
public final class MainActivity extends HiltMainActivity {

    public StreamlaPreferences preferences;

    public PlayerManager playerManager;

    public EpgSync epgSync;

    public PlaylistSync playlistSync;

    /**
     * Evaluated on its first getValue in onUserLeaveHint, then cached for the life of the
     * activity.
     */
    public final Lazy pipSupported = LazyKt.lazy(new ActivityCallback(this, 2));

    /**
     * Null until a VIEW intent carries a non-search URI; each such intent overwrites it, so only
     * the latest playlist is held.
     */
    public final MutableStateFlow pendingPlaylistUri = StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow pendingSearchQuery = StateFlowKt.MutableStateFlow(null);

    /**
     * Keeps a DisposableEffect keyed on enabled, so the remembered callback is disposed and run
     * again whenever enabled flips.
     */
    public static final void access$PictureInPictureEffect(final MainActivity mainActivity, final boolean enabled, Composer composer, final int changed) {
        mainActivity.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-922374797);
        int dirty;
        // When bits 6 of changed are zero the caller knows nothing about enabled, so the composer
        // compares it itself: 4 means changed, 2 means unchanged; the activity gets 32 or 16 the
        // same way.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(mainActivity) ? 32 : 16;
        }
        // Skips only when enabled is unchanged (2), the activity is unchanged (16) and bit 1 is
        // clear: dirty 18 masked with 19 gives 18 and skips, while a changed enabled gives 4|16 =
        // 20, which masks to 16 and recomposes.
        if ((dirty & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Boolean key = enabled;
            composerImpl.startReplaceGroup(-69915470);
            // The callback is rebuilt when enabled was reported changed (dirty & 14 equals 4) or
            // the activity instance differs; otherwise the remembered one is reused.
            boolean invalid = (dirty & 14) == 4 | composerImpl.changedInstance(mainActivity);
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new PipEffectCallback(2, mainActivity, enabled);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 effect = (Function1) remembered;
            composerImpl.endReplaceGroup();
            EffectsKt.DisposableEffect(key, effect, composerImpl, 0);
        }
        // A null scope means nothing read here can invalidate it; otherwise the scope is told how
        // to rerun this function with the same enabled and changed values.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope(new PictureInPictureRecompose(mainActivity, enabled, changed, 1));
    }

    public final void handleIntent(Intent intent) {
        Uri data;
        // Only VIEW intents with a data URI are handled; a null intent, any other action or
        // missing data returns without touching either flow.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.VIEW") || (data = intent.getData()) == null) {
            return;
        }
        if (!Intrinsics.areEqual(data.getScheme(), "streamla") || !Intrinsics.areEqual(data.getHost(), "search")) {
            Log.i("AlgoPlay", "Opened with a playlist: " + data);
            try {
                // Flag 1 is read access, asked to persist so the playlist stays readable later; a
                // refusal is caught and the URI is still queued.
                getContentResolver().takePersistableUriPermission(data, 1);
            } catch (Throwable e) {
                Intrinsics.createFailure(e);
            }
            this.pendingPlaylistUri.setValue(data);
            return;
        }
        Log.i("AlgoPlay", "Opened with a search: " + data);
        String queryParameter = data.getQueryParameter("q");
        if (queryParameter == null) {
            queryParameter = "";
        }
        this.pendingSearchQuery.setValue(queryParameter);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before any content is set, so the flows already hold the launch intent's value at
        // first composition.
        handleIntent(getIntent());
        ComposeLambda composeLambda = new ComposeLambda(11, this);
        Function2 content = ComposableLambdaKt.composableLambdaInstance(-1098192117, true, composeLambda);
        // -2 is WRAP_CONTENT for both width and height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // If the content frame's first child is already a ComposeView, its content is replaced
        // instead of adding a second view.
        ComposeView existingView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);
        View decorView = getWindow().getDecorView();
        // Each owner is set on the decor view only when absent, and before setContentView, so the
        // ComposeView finds a lifecycle, view model store and saved-state registry when it
        // attaches.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            ViewTreeSavedStateRegistryOwner.set(decorView, this);
        }
        setContentView(composeView, layoutParams);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // setIntent comes first, so later getIntent calls return this intent rather than the
        // launch one.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        PlayerManager playerManager = this.playerManager;
        // A missing playerManager ends the call with an exception rather than silently skipping
        // picture-in-picture.
        if (playerManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerManager");
            throw null;
        }
        // Picture-in-picture is requested only when all three conditions hold; if any one fails
        // the method returns quietly.
        if (!(playerManager.playerStateFlow.getValue() instanceof ReadyState) || !((Boolean) this.pipSupported.getValue()).booleanValue() || isFinishing()) {
            return;
        }
        try {
            PlatformApi.noOp();
            // Uses a fixed 16:9 aspect ratio; a refused request is logged as a warning and not
            // rethrown.
            PlatformApi.enterPictureInPicture(this, PlatformApi.newPictureInPictureParamsBuilder().setAspectRatio(new Rational(16, 9)).build());
        } catch (Exception e) {
            Log.w("AlgoPlay", "Picture-in-picture refused: " + e.getMessage());
        }
    }
}
