/*
 * DetailScreen builds a title's detail page from six states it reads off a DetailViewModel: the ui
 * state, trailer url, resume point, isFavorite flag, download state and similar titles. It first
 * resolves defaults for its handlers and model. It then hands an object built from the lifecycle
 * owner and model to L.t_2.a, and starts two keyed tasks that share one focus requester and one
 * focused flag. After that it emits a box holding the backdrop or poster, two layered fills and a
 * content node with the header, action entries, cast, videos and similar titles. DetailInfo emits
 * the row of year, certification, runtime, rating, critic score and language, and formatDuration
 * turns resume positions into clock text. Every start call on the composer is matched by an end
 * call in reverse order, so groups and nodes can only be added or removed in pairs.
 */
package app.detail;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.download.DownloadSnapshot;
import app.download.DownloadedState;
import app.download.DownloadingState;
import app.download.FailedState;
import app.download.IdleState;
import app.download.QueuedState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import D.b0_2;

import J.f0_2;
import J.f2_2;

import L.O0_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;

import app.sync.ResumePoint;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.ViewModelProvider;

import coil.compose.SingletonAsyncImageKt;
import coil.request.ImageRequest;

import com.brivetor.streamla.ui.screen.detail.DetailViewModel;

import app.graphics.M_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.compose.ui.layout.ContentScale;

import s0.d0_2;

import app.ui4.DispatchLambda;

import app.ui5.J0_2;
import app.ui5.S_2;

import w.E_2;
import androidx.compose.ui.layout.MeasurePolicy;
import w.j0_2;

/**
 * Holds only static members and, being abstract, is never instantiated itself.
 */
public abstract class DetailScreenKt {
   /**
    * The last two ints follow the Compose calling convention. changed carries the caller's change
    * bits in 3-bit slots: onBack in bits 1-3, onPlay in 4-6, onItemClick in 7-9 and the model in
    * 10-12. Bits 0-3 of defaultMask flag, in the same order, which of the four parameters the
    * caller left to their defaults.
    */
   public static final void DetailScreen(kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function2 onPlay, kotlin.jvm.functions.Function1 onItemClick, DetailViewModel detailViewModel, androidx.compose.runtime.Composer composer, int changed, int defaultMask) {
      M_2.t0(onBack, "onBack");
      Composer composerImpl = composer;
      composerImpl.startRestartGroup(-767642306);
      int dirty;
      // A defaulted onBack gets slot value 6, which counts as unchanged in the skip test below. A
      // slot the caller left at zero is filled by comparing the instance: 4 if it differs, 2 if it
      // is the same. Explicit caller bits are kept as they are.
      if ((defaultMask & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (composerImpl.changedInstance(onBack) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int playDefaulted = defaultMask & 2;
      Function2 playHandler;
      // The same scheme, shifted three bits: 0x30 marks a defaulted onPlay, and a compared one
      // records 32 (differs) or 16 (same).
      if (playDefaulted != 0) {
         dirty |= 0x30;
         playHandler = onPlay;
      } else if ((changed & 0x30) == 0) {
         playHandler = onPlay;
         dirty |= composerImpl.changedInstance(onPlay) ? 32 : 16;
      } else {
         playHandler = onPlay;
      }

      int itemClickDefaulted = defaultMask & 4;
      Function1 itemClickHandler;
      // The same scheme for onItemClick in bits 7-9: 0x180 when defaulted, otherwise 256 (differs)
      // or 128 (same).
      if (itemClickDefaulted != 0) {
         dirty |= 0x180;
         itemClickHandler = onItemClick;
      } else if ((changed & 0x180) == 0) {
         itemClickHandler = onItemClick;
         dirty |= composerImpl.changedInstance(onItemClick) ? 256 : 128;
      } else {
         itemClickHandler = onItemClick;
      }

      DetailViewModel detailModel;
      // The model slot is filled only when the caller left it at zero. A defaulted model records
      // 1024 (unchanged) because the real instance is not known until defaults run below.
      if ((changed & 0xc00) == 0) {
         int modelBits;
         if ((defaultMask & 8) == 0) {
            detailModel = detailViewModel;
            if (composerImpl.changedInstance(detailViewModel)) {
               modelBits = 2048;
            } else {
               modelBits = 1024;
            }
         } else {
            detailModel = detailViewModel;
            modelBits = 1024;
         }

         dirty |= modelBits;
      } else {
         detailModel = detailViewModel;
      }

      // 0x493 selects bit 0 plus the low "same" bit of each slot, and 1170 (0x492) needs every one
      // of those set with bit 0 clear. Example: onPlay compared as different gives 32 in its slot,
      // bit 4 stays clear, so the body runs even while the composer is skipping.
      if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         // Default expressions sit between startDefaults and endDefaults so the composer can tell
         // whether they must be recomputed.
         composerImpl.startDefaults();
         // Bit 0 of changed together with still-valid defaults means defaults were already applied
         // on an earlier pass. The group is skipped, and the model slot bits are cleared again
         // when the model is defaulted.
         if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            if ((defaultMask & 8) != 0) {
               dirty &= ~0x1c00;
            }
         } else {
            // Default handlers replace the arguments only on this fresh-defaults path; explicit
            // arguments pass through unchanged.
            if (playDefaulted != 0) {
               playHandler = ActionRunner.INSTANCE;
            }

            if (itemClickDefaulted != 0) {
               itemClickHandler = NoOpItemClick.INSTANCE;
            }

            if ((defaultMask & 8) != 0) {
               // Resolve the default view model from the current store owner.
               composerImpl.startReplaceableGroup(1890788296);
               ViewModelStoreOwner storeOwner = n1.b_2.a(composerImpl);
               if (storeOwner == null) {
                  throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
               }

               // The factory from R0.b_2.s, the store owner and the extras picked on the next line
               // go together to H.b_2.u3. Its result is cast to DetailViewModel, so any other type
               // there fails with ClassCastException.
               ViewModelProvider.Factory factory = R0.b_2.s(storeOwner, composerImpl);
               composerImpl.startReplaceableGroup(1729797275);
               // An owner implementing HasDefaultViewModelProviderFactory supplies its own default
               // creation extras; any other owner gets CreationExtras.Empty.
               CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
               ViewModel created = H.b_2.u3(DetailViewModel.class, storeOwner, factory, extras, composerImpl);
               composerImpl.endReplaceableGroup();
               composerImpl.endReplaceableGroup();
               detailModel = (DetailViewModel) created;
               // Bits 10-12 are cleared, leaving the model slot at zero, because the caller's bits
               // described the default placeholder, not this resolved instance.
               dirty &= ~0x1c00;
            }
         }

         composerImpl.endDefaults();
         // Each of the six getters goes through R0.b_2.j. The resulting State objects are read
         // with getValue throughout the code below, so those reads belong to this composition.
         State detailState = R0.b_2.j(detailModel.getUiState(), composerImpl, 0);
         State trailerState = R0.b_2.j(detailModel.getTrailerUrl(), composerImpl, 0);
         State resumeState = R0.b_2.j(detailModel.getResumePoint(), composerImpl, 0);
         State inListState = R0.b_2.j(detailModel.isFavorite(), composerImpl, 0);
         State downloadState = R0.b_2.j(detailModel.getDownloadState(), composerImpl, 0);
         State similarState = R0.b_2.j(detailModel.getSimilarTitles(), composerImpl, 0);
         // Context, lifecycle owner and view are each taken from a composition local exposed by
         // d0_2. The lifecycle owner keys the effect below, and the context feeds image requests
         // and click handlers.
         Context context = (Context) composerImpl.consume(d0_2.c());
         LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(d0_2.d);
         composerImpl.startReplaceableGroup(1477129072);
         // Cached values follow one rule here. The slot's stored value is reused unless a key
         // changed or the slot still holds the marker read from L.m_2.k. Example: a new lifecycle
         // owner makes changedInstance true, so a fresh m0_2 is built and stored.
         boolean observerKeysChanged = composerImpl.changedInstance(detailModel) | composerImpl.changedInstance(lifecycleOwner);
         Object observer = composerImpl.rememberedValue();
         Object empty = L.m_2.k;
         if (observerKeysChanged || observer == empty) {
            observer = new m0_2(lifecycleOwner, 11, detailModel);
            composerImpl.updateRememberedValue(observer);
         }

         Function1 lifecycleEffect = (Function1) observer;
         composerImpl.endReplaceableGroup();
         // The lifecycle owner is passed along with the cached object to L.t_2.a.
         L.t_2.a(lifecycleOwner, lifecycleEffect, composerImpl);
         View view = (View) composerImpl.consume(d0_2.f);
         composerImpl.startReplaceableGroup(1477129787);
         Object rememberedRequester = composerImpl.rememberedValue();
         // Cached with no keys: a value already in the slot is reused, and only an empty slot goes
         // to A.e_2.s.
         FocusRequester focusRequester = (FocusRequester) (rememberedRequester == empty ? A.e_2.s(composerImpl) : rememberedRequester);
         Object rememberedFocused = androidx.media3.common.t_2.n(composerImpl, 1477129843);
         if (rememberedFocused == empty) {
            // contentFocused starts as false. It is passed to the focus task, the resume task and
            // the root's focus listener, so all three work on the same flag.
            rememberedFocused = b0_2.q0(Boolean.FALSE);
            composerImpl.updateRememberedValue(rememberedFocused);
         }

         MutableState contentFocused = (MutableState) rememberedFocused;
         composerImpl.endReplaceableGroup();
         // The focus task is rebuilt when detailState or the view instance changes, but the
         // channel id is the key it is handed to L.t_2.b with.
         String streamKey = unwrapDetail(detailState).channelId;
         composerImpl.startReplaceableGroup(1477129916);
         boolean focusKeysChanged = composerImpl.changed(detailState) | composerImpl.changedInstance(view);
         Object focusTask = composerImpl.rememberedValue();
         if (focusKeysChanged || focusTask == empty) {
            focusTask = new FocusRequestCoroutine(view, detailState, contentFocused, focusRequester);
            composerImpl.updateRememberedValue(focusTask);
         }

         Function2 focusEffect = (Function2) focusTask;
         composerImpl.endReplaceableGroup();
         L.t_2.b(streamKey, focusEffect, composerImpl);
         // The resume task is keyed on the current resume point, captured before the task is
         // built, and rebuilt only when the resume State object itself changes.
         ResumePoint resumePoint = (ResumePoint) resumeState.getValue();
         composerImpl.startReplaceableGroup(1477131423);
         boolean resumeChanged = composerImpl.changed(resumeState);
         Object resumeTask = composerImpl.rememberedValue();
         if (resumeChanged || resumeTask == empty) {
            resumeTask = new PollingCoroutine(resumeState, contentFocused, focusRequester);
            composerImpl.updateRememberedValue(resumeTask);
         }

         Function2 resumeEffect = (Function2) resumeTask;
         composerImpl.endReplaceableGroup();
         L.t_2.b(resumePoint, resumeEffect, composerImpl);
         composerImpl.startReplaceableGroup(1477131966);
         // playStarted starts false and is captured by the play wrapper built below.
         Object rememberedStarted = composerImpl.rememberedValue();
         if (rememberedStarted == empty) {
            rememberedStarted = b0_2.q0(Boolean.FALSE);
            composerImpl.updateRememberedValue(rememberedStarted);
         }

         MutableState playStarted = (MutableState) rememberedStarted;
         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(1477132046);
         // The play wrapper is rebuilt only when onPlay's slot in dirty reads 32 (compared as
         // different). A defaulted onPlay holds 48 there, so the cached wrapper stays until the
         // slot empties.
         boolean playHandlerChanged = (dirty & 0x70) == 32;
         Object rememberedPlay = composerImpl.rememberedValue();
         if (playHandlerChanged || rememberedPlay == empty) {
            rememberedPlay = new S_2(playHandler, 15, playStarted);
            composerImpl.updateRememberedValue(rememberedPlay);
         }

         Function2 playAction = (Function2) rememberedPlay;
         composerImpl.endReplaceableGroup();
         Modifier.Companion modifier = Modifier.Companion;
         // The root modifier chain is built once per composition from Modifier.Companion with the
         // color from t2.a_2.c(). The listener below is added on top of it.
         Modifier rootModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.d_2.d(modifier), t2.a_2.c());
         composerImpl.startReplaceableGroup(1477132308);
         Object rememberedFocusListener = composerImpl.rememberedValue();
         if (rememberedFocusListener == empty) {
            rememberedFocusListener = r.a_2.u(contentFocused, 2, composerImpl);
         }

         Function1 focusListener = (Function1) rememberedFocusListener;
         composerImpl.endReplaceableGroup();
         Modifier focusedRoot = androidx.compose.ui.focus.a_2.v(rootModifier, focusListener);
         composerImpl.startReplaceableGroup(733328855);
         // The box's measure policy comes from w.r_2.c with alignment X.b_2.k. The BoxScope used
         // for child alignment further down belongs to this node.
         MeasurePolicy boxPolicy = w.r_2.c(X.b_2.k, false, composerImpl);
         composerImpl.startReplaceableGroup(-1323940314);
         // The compound key hash is stored on the node. It is written through the setter at
         // insertion, or when the remembered value no longer equals it.
         int boxHash = b0_2.b0(composerImpl);
         CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
         ComposeUiNode.Companion.getClass();
         Function0 boxFactory = r0.k_2.a();
         Function3 boxContent = androidx.compose.ui.layout.a_2.i(focusedRoot);
         // Any applier that is not an Applier stops composition here before a node is created.
         if (!(composerImpl.getApplier() instanceof Applier)) {
            b0_2.h0();
            throw null;
         }

         // On first insertion the node is created from the factory; on later passes the existing
         // node is reused in place.
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(boxFactory);
         } else {
            composerImpl.useNode();
         }

         Function2 boxHashSetter = androidx.media3.common.t_2.w(composerImpl, boxPolicy, composerImpl, boxLocals);
         if (composerImpl.getInserting() || !M_2.n0(composerImpl.rememberedValue(), boxHash)) {
            r.a_2.w(boxHash, composerImpl, boxHash, boxHashSetter);
         }

         r.a_2.x(0, boxContent, O0_2.a(composerImpl), composerImpl, 2058660585);
         BoxScope boxScope = BoxScopeInstance.INSTANCE;
         String backdropUrl = unwrapDetail(detailState).backdropUrl;
         ContentScale cropScale = ContentScale.Companion.getCrop();
         // A non-null backdropUrl gets DetailImage aligned by X.b_2.m with 0.72F. Otherwise
         // posterUrl goes to f2.x_2.a. The two branches use different group keys, so switching
         // between them replaces the slots rather than mixing them.
         if (backdropUrl != null) {
            composerImpl.startReplaceableGroup(-1993702379);
            DetailRowsKt.DetailImage(unwrapDetail(detailState).backdropUrl, null,
                  androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.c(boxScope.align(modifier,
                  X.b_2.m)), 0.72F), null, null, null, cropScale, 0.0F, null, 0, composerImpl, 1572912, 952);
            composerImpl.endReplaceableGroup();
         } else {
            composerImpl.startReplaceableGroup(-1993702027);
            f2.x_2.a(unwrapDetail(detailState).posterUrl, androidx.compose.foundation.layout.d_2.d(modifier), 0L, composerImpl, 48, 4);
            composerImpl.endReplaceableGroup();
         }

         // Two fill layers follow the image, so inside the box they are placed above it. The first
         // has four color stops at 0, 0.35, 0.7 and 1.0, the second two stops at 0.55 and 1.0.
         w.r_2.a(androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.d_2.d(modifier),
               L.m_2.d(new kotlin.Pair[]{H.b_2.k3(0.0F, d0.r_2.a(t2.a_2.c())),
               H.b_2.k3(0.35F, d0.r_2.a(d0.r_2.c(t2.a_2.c(), 0.92F))),
               H.b_2.k3(0.7F, d0.r_2.a(d0.r_2.c(t2.a_2.c(), 0.35F))), H.b_2.k3(1.0F, d0.r_2.a(D0.a_2.u()))}), null,
               6), composerImpl, 6);
         w.r_2.a(androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.d_2.d(modifier),
               L.m_2.l(new kotlin.Pair[]{H.b_2.k3(0.55F, d0.r_2.a(D0.a_2.u())), H.b_2.k3(1.0F, d0.r_2.a(t2.a_2.c()))}),
               null, 6), composerImpl, 6);
         Modifier scrollModifier = androidx.compose.foundation.a_2.p(androidx.compose.foundation.layout.d_2.d(modifier),
               androidx.compose.foundation.a_2.n(composerImpl));
         // horizontalPadding goes on both sides, with 16 and 40 as the other two values. The same
         // 16 is reused as the gap after the back entry.
         float horizontalPadding = t2.b_2.a;
         float gap = 16;
         Modifier contentModifier = androidx.compose.foundation.layout.a_2.s(scrollModifier, horizontalPadding, gap, horizontalPadding, 40);
         composerImpl.startReplaceableGroup(-483455358);
         Arrangement.Vertical topArrangement = w.l_2.c;
         Alignment.Horizontal startAlignment = X.b_2.w;
         MeasurePolicy columnPolicy = w.y_2.a(topArrangement, startAlignment, composerImpl);
         composerImpl.startReplaceableGroup(-1323940314);
         int columnHash = b0_2.b0(composerImpl);
         CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
         Function0 columnFactory = r0.k_2.a();
         Function3 columnContent = androidx.compose.ui.layout.a_2.i(contentModifier);
         if (!(composerImpl.getApplier() instanceof Applier)) {
            b0_2.h0();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(columnFactory);
         } else {
            composerImpl.useNode();
         }

         Function2 columnHashSetter = androidx.media3.common.t_2.w(composerImpl, columnPolicy, composerImpl, columnLocals);
         if (composerImpl.getInserting() || !M_2.n0(composerImpl.rememberedValue(), columnHash)) {
            r.a_2.w(columnHash, composerImpl, columnHash, columnHashSetter);
         }

         columnContent.invoke(O0_2.a(composerImpl), composerImpl, Integer.valueOf(0));
         composerImpl.startReplaceableGroup(2058660585);
         // The flag argument moves onBack's slot (bits 1-3 of dirty) into the callee's
         // third-parameter slot (bits 7-9) with a shift of 6. 0x30 marks the literal "Back" in the
         // second slot.
         B1.b_2.l(B1.b_2.G(), "Back", onBack, null, false, null, 0.0F, composerImpl, dirty << 6 & 0x380 | 0x30, 120);
         androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, gap), composerImpl);
         Alignment.Vertical topAlignment = X.b_2.t;
         composerImpl.startReplaceableGroup(693286680);
         // The header node combines w.l_2.a and top alignment. The poster and the info node below
         // are its children, so its end calls come only after the info node closes.
         MeasurePolicy headerPolicy = j0_2.a(w.l_2.a, topAlignment, composerImpl);
         composerImpl.startReplaceableGroup(-1323940314);
         int headerHash = b0_2.b0(composerImpl);
         CompositionLocalMap headerLocals = composerImpl.getCurrentCompositionLocalMap();
         Function0 headerFactory = r0.k_2.a();
         Function3 headerContent = androidx.compose.ui.layout.a_2.i(modifier);
         if (!(composerImpl.getApplier() instanceof Applier)) {
            b0_2.h0();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(headerFactory);
         } else {
            composerImpl.useNode();
         }

         Function2 headerHashSetter = androidx.media3.common.t_2.w(composerImpl, headerPolicy, composerImpl, headerLocals);
         if (composerImpl.getInserting() || !M_2.n0(composerImpl.rememberedValue(), headerHash)) {
            r.a_2.w(headerHash, composerImpl, headerHash, headerHashSetter);
         }

         r.a_2.x(0, headerContent, O0_2.a(composerImpl), composerImpl, 2058660585);
         composerImpl.startReplaceableGroup(-1718937074);
         // The poster appears only when posterUrl is non-null, followed by a spacer of 28.
         if (unwrapDetail(detailState).posterUrl != null) {
            String posterUrl = unwrapDetail(detailState).posterUrl;
            composerImpl.startReplaceableGroup(-1718937001);
            boolean posterChanged = composerImpl.changed(posterUrl);
            Object rememberedRequest = composerImpl.rememberedValue();
            if (posterChanged || rememberedRequest == empty) {
               // The Coil request is cached and rebuilt only when posterUrl changes. The URL
               // doubles as the placeholder memory-cache key, so an entry already cached under it
               // is shown while loading.
               rememberedRequest = new ImageRequest.Builder(context).data(unwrapDetail(detailState).posterUrl).placeholderMemoryCacheKey(unwrapDetail(detailState).posterUrl).build();
               composerImpl.updateRememberedValue(rememberedRequest);
            }

            ImageRequest request = (ImageRequest) rememberedRequest;
            composerImpl.endReplaceableGroup();
            DetailRowsKt.DetailImage(request, unwrapDetail(detailState).title,
                  androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.p(modifier,
                  140), 210), C.f_2.b(12)), t2.a_2.b()), null, null, null, cropScale, 0.0F, null, 0, composerImpl, 1572864, 952);
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(modifier, 28), composerImpl);
         }

         composerImpl.endReplaceableGroup();
         // The info node takes 0.6F through d_2.e and holds the title, metadata row and all text
         // lines up to the meta line.
         Modifier infoModifier = androidx.compose.foundation.layout.d_2.e(modifier, 0.6F);
         composerImpl.startReplaceableGroup(-483455358);
         MeasurePolicy infoPolicy = w.y_2.a(topArrangement, startAlignment, composerImpl);
         composerImpl.startReplaceableGroup(-1323940314);
         int infoHash = b0_2.b0(composerImpl);
         CompositionLocalMap infoLocals = composerImpl.getCurrentCompositionLocalMap();
         Function0 infoFactory = r0.k_2.a();
         Function3 infoContent = androidx.compose.ui.layout.a_2.i(infoModifier);
         if (!(composerImpl.getApplier() instanceof Applier)) {
            b0_2.h0();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(infoFactory);
         } else {
            composerImpl.useNode();
         }

         Function2 infoHashSetter = androidx.media3.common.t_2.w(composerImpl, infoPolicy, composerImpl, infoLocals);
         if (composerImpl.getInserting() || !M_2.n0(composerImpl.rememberedValue(), infoHash)) {
            r.a_2.w(infoHash, composerImpl, infoHash, infoHashSetter);
         }

         r.a_2.x(0, infoContent, O0_2.a(composerImpl), composerImpl, 2058660585);
         // A non-null logoUrl shows the logo with Fit scaling and the title as description.
         // Otherwise the title itself is passed to f2_2.b with size 32. The two branches use
         // separate group keys.
         if (unwrapDetail(detailState).logoUrl != null) {
            composerImpl.startReplaceableGroup(806413784);
            String logoUrl = unwrapDetail(detailState).logoUrl;
            String title = unwrapDetail(detailState).title;
            ContentScale fitScale = ContentScale.Companion.getFit();
            Alignment logoAlignment = X.b_2.n;
            DetailRowsKt.DetailImage(logoUrl, title,
                  w0.l_2.b(androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.i(modifier,
                  0.0F, 88, 1), 0.8F), SemanticsLambda.primary), null, null, logoAlignment, fitScale, 0.0F, null, 0, composerImpl, 1769472, 920);
            composerImpl.endReplaceableGroup();
         } else {
            composerImpl.startReplaceableGroup(806414328);
            String title = unwrapDetail(detailState).title;
            long titleColor = t2.a_2.e();
            long titleSize = B1.b_2.d0(32);
            FontWeight baseWeight = FontWeight.Companion.getLight();
            FontWeight titleWeight = E_2.b();
            f2_2.b(title, w0.l_2.b(modifier, SemanticsLambda.secondary), titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                  null, composerImpl, 200064, 3120, 120784);
            composerImpl.endReplaceableGroup();
         }

         // smallGap (12) separates the title from DetailInfo and precedes the overview text.
         float smallGap = 12;
         androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, smallGap), composerImpl);
         // DetailInfo receives the unwrapped state with changed 0, so it compares the value itself
         // for skipping.
         DetailInfo(unwrapDetail(detailState), composerImpl, 0);
         String tagline = unwrapDetail(detailState).tagline;
         composerImpl.startReplaceableGroup(806414903);
         // The tagline and its 6 spacer are emitted only when the tagline is non-null. The group
         // is still opened and closed either way, so the slot layout is stable.
         if (tagline != null) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 6), composerImpl);
            f2_2.b(tagline, null, t2.a_2.g(), B1.b_2.d0(14), (FontStyle) D0.a_2.k(1), null, null, 0L, null, null, 0L, 2, false, 1,
                  0, null, null, composerImpl, 3456, 3120, 120802);
         }

         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(806415415);
         // Shown only for a non-empty genres list. The text comes from z2.q_2.F4 with a limit
         // argument of 3, then z2.q_2.u4 with " · " as separator.
         if (!unwrapDetail(detailState).genres.isEmpty()) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 8), composerImpl);
            f2_2.b(z2.q_2.u4(z2.q_2.F4(unwrapDetail(detailState).genres, 3), " \u00b7 ", null, null, null, 62), null, t2.a_2.f(),
                  B1.b_2.d0(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0,
                  131058);
         }

         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(806415789);
         if (!unwrapDetail(detailState).directors.isEmpty()) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 6), composerImpl);
            // The prefix is "Created by" when M_2.n0 matches mediaType with "SERIES", otherwise
            // "Directed by". The directors follow, joined with ", ".
            f2_2.b((M_2.n0(unwrapDetail(detailState).mediaType, "SERIES") ? "Created by" : "Directed by") + " "
                  + z2.q_2.u4(unwrapDetail(detailState).directors, ", ", null, null, null, 62), null, t2.a_2.f(), B1.b_2.d0(14), null, null,
                  null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 3456, 3120, 120818);
         }

         composerImpl.endReplaceableGroup();
         String overview = unwrapDetail(detailState).overview;
         composerImpl.startReplaceableGroup(806416397);
         // The overview gets a 12 spacer and 21 line height; the footnote below uses 13 size and
         // 18 line height. Each is skipped when null.
         if (overview != null) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, smallGap), composerImpl);
            f2_2.b(overview, null, t2.a_2.f(), B1.b_2.d0(15), null, null, null, 0L, null, null, B1.b_2.d0(21), 2, false,
                  4, 0, null, null, composerImpl, 3456, 3126, 119794);
         }

         composerImpl.endReplaceableGroup();
         String footnote = unwrapDetail(detailState).willYouLikeThis;
         composerImpl.startReplaceableGroup(806416898);
         if (footnote != null) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 8), composerImpl);
            long footnoteColor = t2.a_2.g();
            long footnoteSize = B1.b_2.d0(13);
            long footnoteLineHeight = B1.b_2.d0(18);
            f2_2.b(footnote, null, footnoteColor, footnoteSize, (FontStyle) D0.a_2.k(1), null, null, 0L, null, null, footnoteLineHeight, 2, false, 3, 0, null, null,
                  composerImpl, 3456, 3126, 119778);
         }

         composerImpl.endReplaceableGroup();
         // The meta line collects, in order: status, season text, the value z2.q_2.p4 yields for
         // networks, and releaseDate. Null entries are left out.
         List metaItems = CollectionsKt.createListBuilder();
         String status = unwrapDetail(detailState).status;
         if (status != null) {
            metaItems.add(status);
         }

         if (unwrapDetail(detailState).seasonCount != null) {
            Integer seasons = unwrapDetail(detailState).seasonCount;
            String seasonText;
            // For any count other than one, this builds the seasons and episodes text, with a null
            // episode count read as 0. Example: 3 seasons and null episodes give "3 seasons · 0
            // episodes"; a count of 1 gives "1 season".
            if (seasons == null || seasons.intValue() != 1) {
               Integer seasonCount = unwrapDetail(detailState).seasonCount;
               Integer episodes = unwrapDetail(detailState).episodeCount;
               int episodeCount = episodes != null ? episodes.intValue() : 0;
               seasonText = seasonCount + " seasons \u00b7 " + episodeCount + " episodes";
            } else {
               seasonText = "1 season";
            }

            metaItems.add(seasonText);
         }

         String firstLabel = (String) z2.q_2.p4(unwrapDetail(detailState).networks);
         if (firstLabel != null) {
            metaItems.add(firstLabel);
         }

         String extraMeta = unwrapDetail(detailState).releaseDate;
         if (extraMeta != null) {
            metaItems.add(extraMeta);
         }

         List builtMeta = H.b_2.H0(metaItems);
         composerImpl.startReplaceableGroup(-1718931625);
         // The line shows only when the built list is non-empty. Its items are joined with a dot
         // padded by two spaces on each side; example: "Ended  ·  1 season".
         if (!builtMeta.isEmpty()) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 8), composerImpl);
            f2_2.b(z2.q_2.u4(builtMeta, "  \u00b7  ", null, null, null, 62), null, t2.a_2.g(), B1.b_2.d0(13), null, null,
                  null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 3456, 3120, 120818);
         }

         composerImpl.endReplaceableGroup();
         // These calls close, in reverse order, the meta group, the info node and its groups, the
         // poster group, then the header node and its groups. Reordering them breaks the group
         // balance.
         composerImpl.endReplaceableGroup();
         composerImpl.endNode();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         composerImpl.endNode();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         // sectionGap (28) is reused as the gap before the actions and as the top offset for the
         // cast, videos and similar sections.
         float sectionGap = 28;
         androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, sectionGap), composerImpl);
         String playId = unwrapDetail(detailState).channelId;
         Arrangement.HorizontalOrVertical horizontalSpacing = w.l_2.g(14);
         Arrangement.HorizontalOrVertical verticalSpacing = w.l_2.g(8);
         Modifier actionsModifier = androidx.compose.foundation.layout.d_2.f(modifier);
         composerImpl.startReplaceableGroup(1098475987);
         // The actions node gets 14 and 8 as its two spacings. Its policy and locals are set
         // through b0_2.y0 with the r0.k_2 setters, as in DetailInfo.
         MeasurePolicy actionsPolicy = w.L_2.c(horizontalSpacing, verticalSpacing, composerImpl);
         composerImpl.startReplaceableGroup(-1323940314);
         int actionsHash = b0_2.b0(composerImpl);
         CompositionLocalMap actionsLocals = composerImpl.getCurrentCompositionLocalMap();
         Function0 actionsFactory = r0.k_2.a();
         Function3 actionsContent = androidx.compose.ui.layout.a_2.i(actionsModifier);
         if (!(composerImpl.getApplier() instanceof Applier)) {
            b0_2.h0();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(actionsFactory);
         } else {
            composerImpl.useNode();
         }

         b0_2.y0(composerImpl, actionsPolicy, r0.k_2.c());
         b0_2.y0(composerImpl, actionsLocals, r0.k_2.d());
         Function2 actionsHashSetter = r0.k_2.b();
         if (composerImpl.getInserting() || !M_2.n0(composerImpl.rememberedValue(), actionsHash)) {
            r.a_2.w(actionsHash, composerImpl, actionsHash, actionsHashSetter);
         }

         r.a_2.x(0, actionsContent, O0_2.a(composerImpl), composerImpl, 2058660585);
         composerImpl.startReplaceableGroup(-1718930406);
         // Play, restart, list and download entries appear only when channelId is non-null. The
         // trailer entry further down does not depend on it.
         if (playId != null) {
            ResumePoint currentResume = (ResumePoint) resumeState.getValue();
            ImageVector playIcon = B1.b_2.a0();
            // A resume point gives "Resume " plus its position. Example: 125000 ms yields "Resume
            // 2:05". Otherwise a DownloadedState gives "Play offline", and anything else gives
            // "Play".
            String playLabel = currentResume != null ? "Resume ".concat(formatDuration(currentResume.positionMs))
                  : (DownloadSnapshot) downloadState.getValue() instanceof DownloadedState ? "Play offline" : "Play";
            Float progress = currentResume != null ? Float.valueOf(currentResume.getProgress()) : null;
            // The shared focusRequester goes into this entry's modifier, tying the focus and
            // resume tasks to the play entry.
            Modifier playModifier = androidx.compose.ui.focus.a_2.k(modifier, focusRequester);
            composerImpl.startReplaceableGroup(-1718929367);
            // The click is rebuilt when the play wrapper, channel id or resume point changes, so
            // it never carries a stale position.
            boolean playKeysChanged = composerImpl.changed(playAction) | composerImpl.changed(playId) | composerImpl.changed(currentResume);
            Object rememberedPlayClick = composerImpl.rememberedValue();
            if (playKeysChanged || rememberedPlayClick == empty) {
               rememberedPlayClick = new x.r_2(playAction, playId, currentResume, 4);
               composerImpl.updateRememberedValue(rememberedPlayClick);
            }

            Function0 playClick = (Function0) rememberedPlayClick;
            composerImpl.endReplaceableGroup();
            M_2.a(playLabel, playClick, playModifier, playIcon, true, false, progress, composerImpl, 24576, 32);
            composerImpl.startReplaceableGroup(-1718929280);
            // "Play from start" appears only alongside a resume point. Its click captures the
            // wrapper and channel id but not the resume point.
            if (currentResume != null) {
               ImageVector restartIcon = H.a_2.Z();
               composerImpl.startReplaceableGroup(-1718929072);
               boolean restartKeysChanged = composerImpl.changed(playAction) | composerImpl.changed(playId);
               Object rememberedRestart = composerImpl.rememberedValue();
               if (restartKeysChanged || rememberedRestart == empty) {
                  rememberedRestart = new DispatchLambda(playAction, 24, playId);
                  composerImpl.updateRememberedValue(rememberedRestart);
               }

               Function0 restartClick = (Function0) rememberedRestart;
               composerImpl.endReplaceableGroup();
               M_2.a("Play from start", restartClick, null, restartIcon, false, false, null, composerImpl, 6, 116);
            }

            composerImpl.endReplaceableGroup();
            // Icon and label both follow the isFavorite state: true gives "In My List", false
            // gives "My List".
            ImageVector listIcon = ((Boolean) inListState.getValue()).booleanValue() ? M_2.N0() : B1.b_2.J();
            String listLabel = ((Boolean) inListState.getValue()).booleanValue() ? "In My List" : "My List";
            composerImpl.startReplaceableGroup(-1718928747);
            boolean listModelChanged = composerImpl.changedInstance(detailModel);
            Object rememberedListClick = composerImpl.rememberedValue();
            if (listModelChanged || rememberedListClick == empty) {
               rememberedListClick = new ToggleAction(detailModel, 0);
               composerImpl.updateRememberedValue(rememberedListClick);
            }

            Function0 listClick = (Function0) rememberedListClick;
            composerImpl.endReplaceableGroup();
            M_2.a(listLabel, listClick, null, listIcon, false, false, null, composerImpl, 0, 116);
            // Each download state has its own group key and a cached ToggleAction. The second
            // argument, 1 to 5 here and 0 for the list entry, selects which action is built. An
            // unknown state opens an empty group so the slot layout stays consistent.
            DownloadSnapshot download = (DownloadSnapshot) downloadState.getValue();
            if (download instanceof IdleState) {
               composerImpl.startReplaceableGroup(-1718928522);
               ImageVector downloadIcon = B1.b_2.M();
               composerImpl.startReplaceableGroup(-1718928421);
               boolean modelChanged = composerImpl.changedInstance(detailModel);
               Object rememberedClick = composerImpl.rememberedValue();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 1);
                  composerImpl.updateRememberedValue(rememberedClick);
               }

               Function0 downloadClick = (Function0) rememberedClick;
               composerImpl.endReplaceableGroup();
               M_2.a("Download", downloadClick, null, downloadIcon, false, false, null, composerImpl, 6, 116);
               composerImpl.endReplaceableGroup();
            } else if (download instanceof QueuedState) {
               composerImpl.startReplaceableGroup(-1718928319);
               composerImpl.startReplaceableGroup(-1718928182);
               boolean modelChanged = composerImpl.changedInstance(detailModel);
               Object rememberedClick = composerImpl.rememberedValue();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 2);
                  composerImpl.updateRememberedValue(rememberedClick);
               }

               Function0 queuedClick = (Function0) rememberedClick;
               composerImpl.endReplaceableGroup();
               // Queued and downloading entries pass no icon and true as the sixth argument; the
               // other entries pass false.
               M_2.a("Queued", queuedClick, null, null, false, true, null, composerImpl, 196614, 92);
               composerImpl.endReplaceableGroup();
            } else if (download instanceof DownloadingState) {
               composerImpl.startReplaceableGroup(-1718928021);
               // Progress is scaled by 100 and truncated toward zero. Example: 0.456 gives 45 and
               // the label "45%".
               String percent = (int) (((DownloadingState) download).progress * 100) + "%";
               composerImpl.startReplaceableGroup(-1718927904);
               boolean modelChanged = composerImpl.changedInstance(detailModel);
               Object rememberedClick = composerImpl.rememberedValue();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 3);
                  composerImpl.updateRememberedValue(rememberedClick);
               }

               Function0 progressClick = (Function0) rememberedClick;
               composerImpl.endReplaceableGroup();
               M_2.a(percent, progressClick, null, null, false, true, null, composerImpl, 196608, 92);
               composerImpl.endReplaceableGroup();
            } else if (download instanceof DownloadedState) {
               composerImpl.startReplaceableGroup(-1718927731);
               ImageVector removeIcon = B1.b_2.K();
               composerImpl.startReplaceableGroup(-1718927625);
               boolean modelChanged = composerImpl.changedInstance(detailModel);
               Object rememberedClick = composerImpl.rememberedValue();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 4);
                  composerImpl.updateRememberedValue(rememberedClick);
               }

               Function0 removeClick = (Function0) rememberedClick;
               composerImpl.endReplaceableGroup();
               M_2.a("Remove download", removeClick, null, removeIcon, false, false, null, composerImpl, 6, 116);
               composerImpl.endReplaceableGroup();
            } else if (download instanceof FailedState) {
               composerImpl.startReplaceableGroup(-1718927456);
               ImageVector retryIcon = H.b_2.O1();
               composerImpl.startReplaceableGroup(-1718927355);
               boolean modelChanged = composerImpl.changedInstance(detailModel);
               Object rememberedClick = composerImpl.rememberedValue();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 5);
                  composerImpl.updateRememberedValue(rememberedClick);
               }

               Function0 retryClick = (Function0) rememberedClick;
               composerImpl.endReplaceableGroup();
               M_2.a("Retry download", retryClick, null, retryIcon, false, false, null, composerImpl, 6, 116);
               composerImpl.endReplaceableGroup();
            } else {
               composerImpl.startReplaceableGroup(-1718927278);
               composerImpl.endReplaceableGroup();
            }
         }

         composerImpl.endReplaceableGroup();
         // The trailer entry is shown whenever the trailer url is non-null. Its click is rebuilt
         // when the url or the context changes.
         String trailerUrl = unwrapTrailerUrl(trailerState);
         composerImpl.startReplaceableGroup(1323601888);
         if (trailerUrl != null) {
            ImageVector trailerIcon = H.b_2.Y1();
            composerImpl.startReplaceableGroup(806422615);
            boolean trailerKeysChanged = composerImpl.changed(trailerUrl) | composerImpl.changedInstance(context);
            Object rememberedTrailer = composerImpl.rememberedValue();
            if (trailerKeysChanged || rememberedTrailer == empty) {
               rememberedTrailer = new TrailerIntentAction(trailerUrl, context, 0);
               composerImpl.updateRememberedValue(rememberedTrailer);
            }

            Function0 trailerClick = (Function0) rememberedTrailer;
            composerImpl.endReplaceableGroup();
            M_2.a("Trailer", trailerClick, null, trailerIcon, false, false, null, composerImpl, 6, 116);
         }

         // These calls close the actions group, node and surrounding groups, in reverse order of
         // their start calls.
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         composerImpl.endNode();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(1323602608);
         // The cast section is emitted only for a non-empty list, offset by sectionGap.
         if (!unwrapDetail(detailState).cast.isEmpty()) {
            H.b_2.c(unwrapDetail(detailState).cast, androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, sectionGap, 0.0F, 0.0F, 13), composerImpl, 48, 0);
         }

         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(1323602748);
         // The videos section passes a click handler cached on the context, built as r1.p_2 with
         // 1.
         if (!unwrapDetail(detailState).streaming.isEmpty()) {
            List videos = unwrapDetail(detailState).streaming;
            Modifier videosModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, sectionGap, 0.0F, 0.0F, 13);
            composerImpl.startReplaceableGroup(1323602883);
            boolean contextChanged = composerImpl.changedInstance(context);
            Object rememberedVideoClick = composerImpl.rememberedValue();
            if (contextChanged || rememberedVideoClick == empty) {
               rememberedVideoClick = new r1.p_2(context, 1);
               composerImpl.updateRememberedValue(rememberedVideoClick);
            }

            Function1 videoClick = (Function1) rememberedVideoClick;
            composerImpl.endReplaceableGroup();
            H.b_2.b0(videos, videosModifier, videoClick, composerImpl, 48, 0);
         }

         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(-1993688139);
         Function1 resolvedItemClick;
         // For a non-empty similar list, each SimilarTitle's item is copied into a new list in the
         // same order. The resolver and click handlers are cached on the similar State.
         if (!((List) similarState.getValue()).isEmpty()) {
            Iterable similar = (List) similarState.getValue();
            ArrayList items = new ArrayList<>(z2.n_2.y3(similar, 10));
            for (SimilarTitle similarTitle : (Iterable<SimilarTitle>) similar) {
               items.add(similarTitle.item);
            }

            composerImpl.startReplaceableGroup(1323603574);
            boolean similarChanged = composerImpl.changed(similarState);
            Object rememberedResolver = composerImpl.rememberedValue();
            if (similarChanged || rememberedResolver == empty) {
               rememberedResolver = new J0_2(similarState, 5);
               composerImpl.updateRememberedValue(rememberedResolver);
            }

            Function1 similarResolver = (Function1) rememberedResolver;
            // The click handler is also rebuilt when onItemClick's slot in dirty reads 256
            // (compared as different).
            boolean clickKeysChanged = androidx.media3.common.t_2.H(composerImpl, 1323603690, similarState) | (dirty & 0x380) == 256;
            Object rememberedClick = composerImpl.rememberedValue();
            if (!clickKeysChanged && rememberedClick != empty) {
               resolvedItemClick = itemClickHandler;
            } else {
               resolvedItemClick = itemClickHandler;
               rememberedClick = new m0_2(resolvedItemClick, 12, similarState);
               composerImpl.updateRememberedValue(rememberedClick);
            }

            Function1 similarClick = (Function1) rememberedClick;
            composerImpl.endReplaceableGroup();
            H.b_2.W(items, similarResolver, similarClick, androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, sectionGap, 0.0F, 0.0F, 13), composerImpl,
                  3072, 0);
         } else {
            resolvedItemClick = itemClickHandler;
         }

         // These calls close the similar group, then the content node and the box node with their
         // groups, in reverse order of their start calls.
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         composerImpl.endNode();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         composerImpl.endNode();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         // The same handler, default or caller-supplied, is carried forward to the restart object.
         itemClickHandler = resolvedItemClick;
      }

      // A scope is returned only when this group can be recomposed. It is given a z.A_2 built from
      // the parameter values and the original changed and defaultMask.
      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new z.A_2(onBack, playHandler, itemClickHandler, detailModel, changed, defaultMask));
      }
   }

   /**
    * The value is cast with no check, so a State holding anything but a DetailUiState fails with
    * ClassCastException.
    */
   public static final DetailUiState unwrapDetail(State detailState) {
      return (DetailUiState) detailState.getValue();
   }

   /**
    * The value is cast to String; a null value returns null, which hides the trailer entry.
    */
   public static final String unwrapTrailerUrl(State trailerState) {
      return (String) trailerState.getValue();
   }

   /**
    * changed uses one 3-bit slot for detail in bits 1-3. The row spaces its items by 12 and
    * centers them vertically.
    */
   public static final void DetailInfo(DetailUiState detail, Composer composer, int changed) {
      Composer composerImpl = composer;
      composerImpl.startRestartGroup(-1263195430);
      // Unless the caller supplied bits, the value comparison records 4 (changed) or 2 (same).
      // Only 2, with bit 0 clear, lets the body be skipped.
      if ((((changed & 6) == 0 ? (composerImpl.changed(detail) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         Alignment.Vertical centerVertically = X.b_2.u;
         Arrangement.HorizontalOrVertical spacing = w.l_2.g(12);
         composerImpl.startReplaceableGroup(693286680);
         Modifier.Companion modifier = Modifier.Companion;
         MeasurePolicy rowPolicy = j0_2.a(spacing, centerVertically, composerImpl);
         composerImpl.startReplaceableGroup(-1323940314);
         int rowHash = composerImpl.getCompoundKeyHash();
         CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
         ComposeUiNode.Companion.getClass();
         // The factory and the three setters are read once. The applier check result is kept too,
         // so the nested rating node reuses them.
         Function0 nodeFactory = r0.k_2.b;
         Function3 rowContent = androidx.compose.ui.layout.a_2.i(modifier);
         boolean validApplier = composerImpl.getApplier() instanceof Applier;
         if (!validApplier) {
            b0_2.h0();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }

         Function2 setPolicy = r0.k_2.e;
         b0_2.y0(composerImpl, rowPolicy, setPolicy);
         Function2 setLocals = r0.k_2.d;
         b0_2.y0(composerImpl, rowLocals, setLocals);
         Function2 setHash = r0.k_2.f;
         if (composerImpl.getInserting() || !M_2.n0(composerImpl.rememberedValue(), rowHash)) {
            r.a_2.w(rowHash, composerImpl, rowHash, setHash);
         }

         r.a_2.x(0, rowContent, O0_2.a(composerImpl), composerImpl, 2058660585);
         String year = detail.year;
         composerImpl.startReplaceableGroup(225858823);
         // Year, certification and runtime each render only when non-null. The certification is
         // drawn as a badge with a rounded color fill and 6 by 2 inset.
         if (year != null) {
            f2_2.b(year, null, t2.a_2.E, B1.b_2.d0(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                  null, composerImpl, 3456, 0, 131058);
         }

         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(225858919);
         String certification = detail.certification;
         if (certification != null) {
            long badgeTextColor = t2.a_2.D;
            long badgeTextSize = B1.b_2.d0(12);
            FontWeight badgeWeight = FontWeight.Companion.getMedium();
            f2_2.b(certification,
                  androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.a_2.d(modifier, t2.a_2.d,
                  C.f_2.b(4)), 6, 2), badgeTextColor, badgeTextSize, null, badgeWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                  200064, 0, 131024);
         }

         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(225859321);
         String runtimeText = detail.runtime;
         if (runtimeText != null) {
            f2_2.b(runtimeText, null, t2.a_2.E, B1.b_2.d0(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                  null, composerImpl, 3456, 0, 131058);
         }

         composerImpl.endReplaceableGroup();
         // A null rating falls back to userScore; when both are null, the star group is skipped.
         Number rating = detail.rating;
         if (rating == null) {
            rating = detail.userScore;
         }

         composerImpl.startReplaceableGroup(225859433);
         if (rating != null) {
            float ratingValue = rating.floatValue();
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy ratingPolicy = j0_2.a(w.l_2.a, centerVertically, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int ratingHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap ratingLocals = composerImpl.getCurrentCompositionLocalMap();
            Function3 ratingContent = androidx.compose.ui.layout.a_2.i(modifier);
            // Reuses the applier check result computed for the outer row.
            if (!validApplier) {
               b0_2.h0();
               throw null;
            }

            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
               composerImpl.createNode(nodeFactory);
            } else {
               composerImpl.useNode();
            }

            b0_2.y0(composerImpl, ratingPolicy, setPolicy);
            b0_2.y0(composerImpl, ratingLocals, setLocals);
            if (composerImpl.getInserting() || !M_2.n0(composerImpl.rememberedValue(), ratingHash)) {
               r.a_2.w(ratingHash, composerImpl, ratingHash, setHash);
            }

            ratingContent.invoke(O0_2.a(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.startReplaceableGroup(2058660585);
            ImageVector starIcon = H.a_2.d0();
            long starColor = t2.a_2.p;
            f0_2.b(starIcon, null, androidx.compose.foundation.layout.d_2.l(modifier, 15), starColor, composerImpl, 3504, 0);
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(modifier, 3), composerImpl);
            // Formats one decimal with the default locale. Example: 7.84 gives "7.8", or "7,8"
            // under a locale using a decimal comma.
            String ratingText = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(ratingValue)}, 1));
            long ratingColor = t2.a_2.D;
            long ratingSize = B1.b_2.d0(15);
            FontWeight ratingWeight = FontWeight.Companion.getBold();
            f2_2.b(ratingText, null, ratingColor, ratingSize, null, ratingWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064,
                  0, 131026);
            composerImpl.startReplaceableGroup(225859838);
            int voteCount = detail.voteCount;
            // The count in parentheses shows only when positive. Example: 1520 gives "(1520)".
            if (voteCount > 0) {
               androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(modifier, 4), composerImpl);
               f2_2.b("(" + voteCount + ")", null, t2.a_2.F, B1.b_2.d0(12), null, null, null, 0L, null, null, 0L, 0, false,
                     0, 0, null, null, composerImpl, 3456, 0, 131058);
            }

            // Closes the rating node and its groups before the outer group ends.
            r.a_2.A(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
         }

         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(225860190);
         Number criticsScore = detail.criticScore;
         if (criticsScore != null) {
            // The critic score's integer value is placed between "Critics " and "%", using the
            // same badge style as the certification.
            String criticsText = y.a_2.a("Critics ", criticsScore.intValue(), "%");
            long criticsColor = t2.a_2.E;
            long criticsSize = B1.b_2.d0(13);
            FontWeight criticsWeight = FontWeight.Companion.getMedium();
            f2_2.b(criticsText,
                  androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.a_2.d(modifier, t2.a_2.d,
                  C.f_2.b(4)), 6, 2), criticsColor, criticsSize, null, criticsWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                  200064, 0, 131024);
         }

         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(-253710510);
         List tags = detail.languages;
         // Only the element z2.q_2.n4 picks from a non-empty languages list is shown.
         if (!tags.isEmpty()) {
            f2_2.b((String) z2.q_2.n4(tags), null, t2.a_2.F, B1.b_2.d0(14), null, null, null, 0L, null, null, 0L, 0,
                  false, 0, 0, null, null, composerImpl, 3456, 0, 131058);
         }

         // Closes the outer row and its groups, matching the start calls at the top of the else
         // branch.
         r.a_2.A(composerImpl, false, false, true, false);
         composerImpl.endReplaceableGroup();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // The restart object receives the original changed bits and the same detail value.
         scope.updateScope(new s.N_2(changed, 9, detail));
      }
   }

   /**
    * Milliseconds are truncated to whole seconds before splitting. Example: 3725000 gives 3725 s,
    * that is 1 h, 2 min and 5 s, so "1:02:05"; 65000 gives "1:05". Hours appear only when at least
    * one, and minutes are padded only in the hour form.
    */
   public static final String formatDuration(long millis) {
      long totalSeconds = millis / 1000;
      long secondsPerHour = 3600;
      long hours = totalSeconds / secondsPerHour;
      long remainder = totalSeconds % secondsPerHour;
      long secondsPerMinute = 60;
      long minutes = remainder / secondsPerMinute;
      long seconds = totalSeconds % secondsPerMinute;
      return hours > 0L
            ? String.format("%d:%02d:%02d",
            Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3))
            : String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
   }
}
