package app.detail;

import D.b0_2;

import J.f0_2;
import J.f2_2;

import L.O0_2;
import L.h0_2;
import L.p1_2;
import L.t0_2;
import L.z0_2;

import app.sync.h3_2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.r0_2;

import coil.compose.SingletonAsyncImageKt;
import coil.request.ImageRequest;

import com.brivetor.streamla.ui.screen.detail.DetailViewModel;

import app.graphics.M_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import p0.L_2;

import s0.d0_2;

import app.ui4.Z_2;

import app.ui5.J0_2;
import app.ui5.S_2;

import w.E_2;
import w.N_2;
import w.j0_2;

public abstract class DetailScreenKt {
   /**
    * Composable entry point for the detail screen. The changed value carries two bits per
    * parameter that say whether the caller already knows it is stable or changed. Bit k of
    * defaultMask marks parameter k as omitted, to be filled with its default below. The dirty
    * value collects the same two-bit states after comparing each argument with the remembered one.
    */
   public static final void DetailScreen(K2.a_2 onBack, K2.e_2 onPlay, K2.c_2 onItemClick, DetailViewModel detailViewModel, L.n_2 composer, int changed, int defaultMask) {
      M_2.t0(onBack, "onBack");
      L.r_2 composerImpl = (L.r_2) composer;
      composerImpl.a0(-767642306);
      int dirty;
      // onBack has no default, but when its omitted bit is set the slot is marked as static (6) so
      // it is never compared.
      if ((defaultMask & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         // The result 4 means the argument differs from the stored one and 2 means it is the same.
         // The same pattern repeats at shifts of 3 for onPlay (32/16) and 6 for onItemClick
         // (256/128).
         dirty = (composerImpl.i(onBack) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int playDefaulted = defaultMask & 2;
      K2.e_2 playHandler;
      if (playDefaulted != 0) {
         dirty |= 0x30;
         playHandler = onPlay;
      } else if ((changed & 0x30) == 0) {
         playHandler = onPlay;
         dirty |= composerImpl.i(onPlay) ? 32 : 16;
      } else {
         playHandler = onPlay;
      }

      int itemClickDefaulted = defaultMask & 4;
      K2.c_2 itemClickHandler;
      if (itemClickDefaulted != 0) {
         dirty |= 0x180;
         itemClickHandler = onItemClick;
      } else if ((changed & 0x180) == 0) {
         itemClickHandler = onItemClick;
         dirty |= composerImpl.i(onItemClick) ? 256 : 128;
      } else {
         itemClickHandler = onItemClick;
      }

      DetailViewModel detailModel;
      // The view model slot uses bits 0xc00. When it is defaulted it is treated as unchanged
      // (1024), because the real instance is only resolved later, inside the composition.
      if ((changed & 0xc00) == 0) {
         int modelBits;
         if ((defaultMask & 8) == 0) {
            detailModel = detailViewModel;
            if (composerImpl.i(detailViewModel)) {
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

      // 0x493 takes the low bit of every two-bit parameter slot plus the force bit. Equality with
      // 1170 means every parameter is unchanged and nothing forces a recompose, so the whole body
      // can be skipped when the composer allows it.
      if ((dirty & 0x493) == 1170 && composerImpl.G()) {
         composerImpl.U();
      } else {
         composerImpl.W();
         // The low bit of changed marks a forced recompose from an outer scope. In that case
         // default values from the first pass are already in use and are not recomputed. The view
         // model's dirty bits are still cleared so it is treated as stable.
         if ((changed & 1) != 0 && !composerImpl.E()) {
            composerImpl.U();
            if ((defaultMask & 8) != 0) {
               dirty &= ~0x1c00;
            }
         } else {
            if (playDefaulted != 0) {
               playHandler = ActionRunner.INSTANCE;
            }

            if (itemClickDefaulted != 0) {
               itemClickHandler = NoOpItemClick.INSTANCE;
            }

            // The default view model is obtained from the nearest ViewModelStoreOwner. It is keyed
            // by class, so recompositions and configuration changes see the same instance. Its
            // dirty bits are cleared afterwards because the instance did not come from the caller.
            if ((defaultMask & 8) != 0) {
               // Resolve the default view model from the current store owner.
               composerImpl.Z(1890788296);
               ViewModelStoreOwner storeOwner = n1.b_2.a(composerImpl);
               // Without an owner there is no store to scope the model to, so composing fails fast
               // rather than creating an unscoped instance.
               if (storeOwner == null) {
                  throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
               }

               r0_2 factory = R0.b_2.s(storeOwner, composerImpl);
               composerImpl.Z(1729797275);
               // Owners that expose default creation extras pass them on so that the factory can
               // read saved state and arguments. Other owners use the empty extras.
               m1.c_2 extras = storeOwner instanceof androidx.lifecycle.m_2 ? ((androidx.lifecycle.m_2) storeOwner).d() : m1.a_2.b;
               ViewModel created = H.b_2.u3(DetailViewModel.class, storeOwner, factory, extras, composerImpl);
               composerImpl.w();
               composerImpl.w();
               detailModel = (DetailViewModel) created;
               dirty &= ~0x1c00;
            }
         }

         composerImpl.u();
         // Each view model stream is collected as composition state, so an emission recomposes
         // only the readers of that value.
         h0_2 detailState = R0.b_2.j(detailModel.getDetail(), composerImpl, 0);
         h0_2 trailerState = R0.b_2.j(detailModel.getTrailerUrl(), composerImpl, 0);
         p1_2 resumeState = R0.b_2.j(detailModel.getResumePoint(), composerImpl, 0);
         p1_2 inListState = R0.b_2.j(detailModel.getInMyList(), composerImpl, 0);
         p1_2 downloadState = R0.b_2.j(detailModel.getDownloadState(), composerImpl, 0);
         h0_2 similarState = R0.b_2.j(detailModel.getSimilar(), composerImpl, 0);
         Context context = (Context) composerImpl.m(d0_2.c());
         androidx.lifecycle.y_2 lifecycleOwner = (androidx.lifecycle.y_2) composerImpl.m(d0_2.d);
         composerImpl.Z(1477129072);
         // The lifecycle observer is rebuilt only when the view model or the lifecycle owner
         // changes. Keeping a stale one would report events for the wrong model or owner.
         boolean observerKeysChanged = composerImpl.i(detailModel) | composerImpl.i(lifecycleOwner);
         Object observer = composerImpl.P();
         a.a_2 empty = L.m_2.k;
         if (observerKeysChanged || observer == empty) {
            observer = new m0_2(lifecycleOwner, 11, detailModel);
            composerImpl.k0(observer);
         }

         K2.c_2 lifecycleEffect = (K2.c_2) observer;
         composerImpl.w();
         // The lifecycle effect is registered against the owner, so it is disposed and re-added
         // when the owner changes.
         L.t_2.a(lifecycleOwner, lifecycleEffect, composerImpl);
         View view = (View) composerImpl.m(d0_2.f);
         composerImpl.Z(1477129787);
         Object rememberedRequester = composerImpl.P();
         // The focus requester and the content-focused flag are remembered without keys. They
         // survive every recomposition of this screen.
         b0.m_2 focusRequester = (b0.m_2) (rememberedRequester == empty ? A.e_2.s(composerImpl) : rememberedRequester);
         Object rememberedFocused = androidx.media3.common.t_2.n(composerImpl, 1477129843);
         if (rememberedFocused == empty) {
            rememberedFocused = b0_2.q0(Boolean.FALSE);
            composerImpl.k0(rememberedFocused);
         }

         h0_2 contentFocused = (h0_2) rememberedFocused;
         composerImpl.w();
         String streamKey = unwrapDetail(detailState).streamUrl;
         composerImpl.Z(1477129916);
         // The focus task is keyed on the detail state and the host view. The effect below
         // restarts only when the stream URL changes, so a new title can request focus again.
         boolean focusKeysChanged = composerImpl.g(detailState) | composerImpl.i(view);
         Object focusTask = composerImpl.P();
         if (focusKeysChanged || focusTask == empty) {
            focusTask = new FocusRequestCoroutine(view, detailState, contentFocused, focusRequester, null);
            composerImpl.k0(focusTask);
         }

         K2.e_2 focusEffect = (K2.e_2) focusTask;
         composerImpl.w();
         L.t_2.b(streamKey, focusEffect, composerImpl);
         h3_2 resumePoint = (h3_2) resumeState.getValue();
         composerImpl.Z(1477131423);
         // Resume tracking restarts whenever the resume point value changes. It is given the focus
         // flag and the requester so that it can move focus when needed.
         boolean resumeChanged = composerImpl.g(resumeState);
         Object resumeTask = composerImpl.P();
         if (resumeChanged || resumeTask == empty) {
            resumeTask = new PollingCoroutine(resumeState, contentFocused, focusRequester, null);
            composerImpl.k0(resumeTask);
         }

         K2.e_2 resumeEffect = (K2.e_2) resumeTask;
         composerImpl.w();
         L.t_2.b(resumePoint, resumeEffect, composerImpl);
         composerImpl.Z(1477131966);
         Object rememberedStarted = composerImpl.P();
         if (rememberedStarted == empty) {
            rememberedStarted = b0_2.q0(Boolean.FALSE);
            composerImpl.k0(rememberedStarted);
         }

         h0_2 playStarted = (h0_2) rememberedStarted;
         composerImpl.w();
         composerImpl.Z(1477132046);
         // The value 32 in the onPlay slot means the caller passed a different handler, so the
         // wrapped play action must be rebuilt to call the new one.
         boolean playHandlerChanged = (dirty & 0x70) == 32;
         Object rememberedPlay = composerImpl.P();
         if (playHandlerChanged || rememberedPlay == empty) {
            rememberedPlay = new S_2(playHandler, 15, playStarted);
            composerImpl.k0(rememberedPlay);
         }

         K2.e_2 playAction = (K2.e_2) rememberedPlay;
         composerImpl.w();
         X.n_2 modifier = X.n_2.b;
         X.q_2 rootModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.d_2.d(modifier), t2.a_2.c());
         composerImpl.Z(1477132308);
         Object rememberedFocusListener = composerImpl.P();
         // The focus listener is created once and only writes into the remembered focused flag.
         if (rememberedFocusListener == empty) {
            rememberedFocusListener = r.a_2.u(contentFocused, 2, composerImpl);
         }

         K2.c_2 focusListener = (K2.c_2) rememberedFocusListener;
         composerImpl.w();
         X.q_2 focusedRoot = androidx.compose.ui.focus.a_2.v(rootModifier, focusListener);
         composerImpl.Z(733328855);
         L_2 boxPolicy = w.r_2.c(X.b_2.k, false, composerImpl);
         composerImpl.Z(-1323940314);
         int boxHash = b0_2.b0(composerImpl);
         t0_2 boxLocals = composerImpl.C();
         r0.l_2.i.getClass();
         r0.j_2 boxFactory = r0.k_2.a();
         T.d_2 boxContent = androidx.compose.ui.layout.a_2.i(focusedRoot);
         // Layout nodes can only be emitted into a UI applier. Any other applier is a fatal setup
         // error that throws before a node is created. Every layout block below repeats this
         // check.
         if (!(composerImpl.B() instanceof L.e_2)) {
            b0_2.h0();
            throw null;
         }

         composerImpl.c0();
         // During first composition (inserting) a new node is created. Otherwise the existing node
         // is reused and updated in place.
         if (composerImpl.F()) {
            composerImpl.o(boxFactory);
         } else {
            composerImpl.n0();
         }

         r0.i_2 boxHashSetter = androidx.media3.common.t_2.w(composerImpl, boxPolicy, composerImpl, boxLocals);
         // The composite hash is written only on insert or when it differs from the stored one. It
         // identifies the node's position for saved state.
         if (composerImpl.F() || !M_2.n0(composerImpl.P(), boxHash)) {
            r.a_2.w(boxHash, composerImpl, boxHash, boxHashSetter);
         }

         r.a_2.x(0, boxContent, O0_2.a(composerImpl), composerImpl, 2058660585);
         androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
         String backdropUrl = unwrapDetail(detailState).backdropUrl;
         i3.e_2 cropScale = p0.k_2.a;
         // A backdrop image is preferred. It is bottom-aligned, covers 72% of the height and is
         // cropped. When there is no backdrop, the poster fills the background through a separate
         // component.
         if (backdropUrl != null) {
            composerImpl.Z(-1993702379);
            SingletonAsyncImageKt.AsyncImage_3HmZ8SU(unwrapDetail(detailState).backdropUrl, null,
                  androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.c(boxScope.align(modifier,
                  X.b_2.m)), 0.72F), null, null, null, cropScale, 0.0F, null, 0, composerImpl, 1572912, 952);
            composerImpl.w();
         } else {
            composerImpl.Z(-1993702027);
            f2.x_2.a(unwrapDetail(detailState).posterUrl, androidx.compose.foundation.layout.d_2.d(modifier), 0L, composerImpl, 48, 4);
            composerImpl.w();
         }

         // A horizontal scrim fades from solid at the left edge to transparent on the right,
         // keeping text readable over the artwork. It is 92% opaque at 0.35 and 35% at 0.7.
         w.r_2.a(androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.d_2.d(modifier),
               L.m_2.d(new y2.g_2[]{H.b_2.k3(0.0F, d0.r_2.a(t2.a_2.c())),
               H.b_2.k3(0.35F, d0.r_2.a(d0.r_2.c(t2.a_2.c(), 0.92F))),
               H.b_2.k3(0.7F, d0.r_2.a(d0.r_2.c(t2.a_2.c(), 0.35F))), H.b_2.k3(1.0F, d0.r_2.a(D0.a_2.u()))}), null,
               6), composerImpl, 6);
         // A vertical scrim is transparent down to 55% of the height and then darkens to solid at
         // the bottom.
         w.r_2.a(androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.d_2.d(modifier),
               L.m_2.l(new y2.g_2[]{H.b_2.k3(0.55F, d0.r_2.a(D0.a_2.u())), H.b_2.k3(1.0F, d0.r_2.a(t2.a_2.c()))}),
               null, 6), composerImpl, 6);
         X.q_2 scrollModifier = androidx.compose.foundation.a_2.p(androidx.compose.foundation.layout.d_2.d(modifier),
               androidx.compose.foundation.a_2.n(composerImpl));
         float horizontalPadding = t2.b_2.a;
         float gap = 16;
         X.q_2 contentModifier = androidx.compose.foundation.layout.a_2.s(scrollModifier, horizontalPadding, gap, horizontalPadding, 40);
         composerImpl.Z(-483455358);
         w.d_2 topArrangement = w.l_2.c;
         X.g_2 startAlignment = X.b_2.w;
         L_2 columnPolicy = w.y_2.a(topArrangement, startAlignment, composerImpl);
         composerImpl.Z(-1323940314);
         int columnHash = b0_2.b0(composerImpl);
         t0_2 columnLocals = composerImpl.C();
         r0.j_2 columnFactory = r0.k_2.a();
         T.d_2 columnContent = androidx.compose.ui.layout.a_2.i(contentModifier);
         if (!(composerImpl.B() instanceof L.e_2)) {
            b0_2.h0();
            throw null;
         }

         composerImpl.c0();
         if (composerImpl.F()) {
            composerImpl.o(columnFactory);
         } else {
            composerImpl.n0();
         }

         r0.i_2 columnHashSetter = androidx.media3.common.t_2.w(composerImpl, columnPolicy, composerImpl, columnLocals);
         if (composerImpl.F() || !M_2.n0(composerImpl.P(), columnHash)) {
            r.a_2.w(columnHash, composerImpl, columnHash, columnHashSetter);
         }

         columnContent.invoke(O0_2.a(composerImpl), composerImpl, Integer.valueOf(0));
         composerImpl.Z(2058660585);
         // The Back button receives onBack's two dirty bits shifted into its third parameter slot.
         // It can then skip recomposition when onBack did not change.
         B1.b_2.l(B1.b_2.G(), "Back", onBack, null, false, null, 0.0F, composerImpl, dirty << 6 & 0x380 | 0x30, 120);
         androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, gap), composerImpl);
         X.h_2 topAlignment = X.b_2.t;
         composerImpl.Z(693286680);
         L_2 headerPolicy = j0_2.a(w.l_2.a, topAlignment, composerImpl);
         composerImpl.Z(-1323940314);
         int headerHash = b0_2.b0(composerImpl);
         t0_2 headerLocals = composerImpl.C();
         r0.j_2 headerFactory = r0.k_2.a();
         T.d_2 headerContent = androidx.compose.ui.layout.a_2.i(modifier);
         if (!(composerImpl.B() instanceof L.e_2)) {
            b0_2.h0();
            throw null;
         }

         composerImpl.c0();
         if (composerImpl.F()) {
            composerImpl.o(headerFactory);
         } else {
            composerImpl.n0();
         }

         r0.i_2 headerHashSetter = androidx.media3.common.t_2.w(composerImpl, headerPolicy, composerImpl, headerLocals);
         if (composerImpl.F() || !M_2.n0(composerImpl.P(), headerHash)) {
            r.a_2.w(headerHash, composerImpl, headerHash, headerHashSetter);
         }

         r.a_2.x(0, headerContent, O0_2.a(composerImpl), composerImpl, 2058660585);
         composerImpl.Z(-1718937074);
         // Poster column that is shown only when a poster URL exists. The request uses the URL as
         // its placeholder cache key, so an already cached copy shows at once. The request is
         // rebuilt only when the URL changes.
         if (unwrapDetail(detailState).posterUrl != null) {
            String posterUrl = unwrapDetail(detailState).posterUrl;
            composerImpl.Z(-1718937001);
            boolean posterChanged = composerImpl.g(posterUrl);
            Object rememberedRequest = composerImpl.P();
            if (posterChanged || rememberedRequest == empty) {
               rememberedRequest = new ImageRequest.Builder(context).data(unwrapDetail(detailState).posterUrl).placeholderMemoryCacheKey(unwrapDetail(detailState).posterUrl).build();
               composerImpl.k0(rememberedRequest);
            }

            ImageRequest request = (ImageRequest) rememberedRequest;
            composerImpl.w();
            SingletonAsyncImageKt.AsyncImage_3HmZ8SU(request, unwrapDetail(detailState).title,
                  androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.p(modifier,
                  140), 210), C.f_2.b(12)), t2.a_2.b()), null, null, null, cropScale, 0.0F, null, 0, composerImpl, 1572864, 952);
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(modifier, 28), composerImpl);
         }

         composerImpl.w();
         X.q_2 infoModifier = androidx.compose.foundation.layout.d_2.e(modifier, 0.6F);
         composerImpl.Z(-483455358);
         L_2 infoPolicy = w.y_2.a(topArrangement, startAlignment, composerImpl);
         composerImpl.Z(-1323940314);
         int infoHash = b0_2.b0(composerImpl);
         t0_2 infoLocals = composerImpl.C();
         r0.j_2 infoFactory = r0.k_2.a();
         T.d_2 infoContent = androidx.compose.ui.layout.a_2.i(infoModifier);
         if (!(composerImpl.B() instanceof L.e_2)) {
            b0_2.h0();
            throw null;
         }

         composerImpl.c0();
         if (composerImpl.F()) {
            composerImpl.o(infoFactory);
         } else {
            composerImpl.n0();
         }

         r0.i_2 infoHashSetter = androidx.media3.common.t_2.w(composerImpl, infoPolicy, composerImpl, infoLocals);
         if (composerImpl.F() || !M_2.n0(composerImpl.P(), infoHash)) {
            r.a_2.w(infoHash, composerImpl, infoHash, infoHashSetter);
         }

         r.a_2.x(0, infoContent, O0_2.a(composerImpl), composerImpl, 2058660585);
         // A logo image replaces the plain title when one is available. It is capped at 88 dp high
         // and 80% wide and is fitted rather than cropped.
         if (unwrapDetail(detailState).logoUrl != null) {
            composerImpl.Z(806413784);
            String logoUrl = unwrapDetail(detailState).logoUrl;
            String title = unwrapDetail(detailState).title;
            i3.e_2 fitScale = p0.k_2.b;
            X.i_2 logoAlignment = X.b_2.n;
            SingletonAsyncImageKt.AsyncImage_3HmZ8SU(logoUrl, title,
                  w0.l_2.b(androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.i(modifier,
                  0.0F, 88, 1), 0.8F), DetailSemantics.LOGO), null, null, logoAlignment, fitScale, 0.0F, null, 0, composerImpl, 1769472, 920);
            composerImpl.w();
         } else {
            composerImpl.Z(806414328);
            String title = unwrapDetail(detailState).title;
            long titleColor = t2.a_2.e();
            long titleSize = B1.b_2.d0(32);
            D0.m_2 baseWeight = D0.m_2.l;
            D0.m_2 titleWeight = E_2.b();
            f2_2.b(title, w0.l_2.b(modifier, DetailSemantics.TITLE), titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                  null, composerImpl, 200064, 3120, 120784);
            composerImpl.w();
         }

         float smallGap = 12;
         androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, smallGap), composerImpl);
         DetailInfo(unwrapDetail(detailState), composerImpl, 0);
         String tagline = unwrapDetail(detailState).tagline();
         composerImpl.Z(806414903);
         if (tagline != null) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 6), composerImpl);
            f2_2.b(tagline, null, t2.a_2.g(), B1.b_2.d0(14), new D0.k_2(1), null, null, 0L, null, null, 0L, 2, false, 1,
                  0, null, null, composerImpl, 3456, 3120, 120802);
         }

         composerImpl.w();
         composerImpl.Z(806415415);
         if (!unwrapDetail(detailState).genres.isEmpty()) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 8), composerImpl);
            // At most the first three genres are shown, joined with a middle dot.
            f2_2.b(z2.q_2.u4(z2.q_2.F4(unwrapDetail(detailState).genres, 3), " \u00b7 ", null, null, null, 62), null, t2.a_2.f(),
                  B1.b_2.d0(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0,
                  131058);
         }

         composerImpl.w();
         composerImpl.Z(806415789);
         if (!unwrapDetail(detailState).directors.isEmpty()) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 6), composerImpl);
            // For series the credit is labelled "Created by". Every other type uses "Directed by".
            f2_2.b((M_2.n0(unwrapDetail(detailState).type, "SERIES") ? "Created by" : "Directed by") + " "
                  + z2.q_2.u4(unwrapDetail(detailState).directors, ", ", null, null, null, 62), null, t2.a_2.f(), B1.b_2.d0(14), null, null,
                  null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 3456, 3120, 120818);
         }

         composerImpl.w();
         String overview = unwrapDetail(detailState).overview;
         composerImpl.Z(806416397);
         if (overview != null) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, smallGap), composerImpl);
            f2_2.b(overview, null, t2.a_2.f(), B1.b_2.d0(15), null, null, null, 0L, null, null, B1.b_2.d0(21), 2, false,
                  4, 0, null, null, composerImpl, 3456, 3126, 119794);
         }

         composerImpl.w();
         String footnote = unwrapDetail(detailState).footnote();
         composerImpl.Z(806416898);
         if (footnote != null) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 8), composerImpl);
            long footnoteColor = t2.a_2.g();
            long footnoteSize = B1.b_2.d0(13);
            long footnoteLineHeight = B1.b_2.d0(18);
            f2_2.b(footnote, null, footnoteColor, footnoteSize, new D0.k_2(1), null, null, 0L, null, null, footnoteLineHeight, 2, false, 3, 0, null, null,
                  composerImpl, 3456, 3126, 119778);
         }

         composerImpl.w();
         // Meta parts are added in this order: status, seasons, first meta label, extra meta. Each
         // part is skipped when it is null, so the joined line never contains empty separators.
         A2.a_2 metaItems = new A2.a_2();
         String status = unwrapDetail(detailState).statusLabel();
         if (status != null) {
            metaItems.add(status);
         }

         if (unwrapDetail(detailState).seasonCount != null) {
            Integer seasons = unwrapDetail(detailState).seasonCount;
            String seasonText;
            // Exactly one season shows as "1 season". Any other count shows seasons and episodes,
            // and a missing episode count prints as 0. For example, 3 seasons with a null episode
            // count gives "3 seasons · 0 episodes".
            if (seasons == null || seasons.intValue() != 1) {
               Integer seasonCount = unwrapDetail(detailState).seasonCount;
               Integer episodes = unwrapDetail(detailState).episodeCount();
               int episodeCount = episodes != null ? episodes.intValue() : 0;
               seasonText = seasonCount + " seasons \u00b7 " + episodeCount + " episodes";
            } else {
               seasonText = "1 season";
            }

            metaItems.add(seasonText);
         }

         String firstLabel = (String) z2.q_2.p4(unwrapDetail(detailState).metaLabels());
         if (firstLabel != null) {
            metaItems.add(firstLabel);
         }

         String extraMeta = unwrapDetail(detailState).extraMeta;
         if (extraMeta != null) {
            metaItems.add(extraMeta);
         }

         A2.a_2 builtMeta = H.b_2.H0(metaItems);
         composerImpl.Z(-1718931625);
         if (!builtMeta.isEmpty()) {
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, 8), composerImpl);
            f2_2.b(z2.q_2.u4(builtMeta, "  \u00b7  ", null, null, null, 62), null, t2.a_2.g(), B1.b_2.d0(13), null, null,
                  null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 3456, 3120, 120818);
         }

         // These calls close the groups opened for the info column, the header row and the outer
         // groups, in reverse order of opening. They must stay balanced with the starts above.
         composerImpl.w();
         composerImpl.w();
         composerImpl.v();
         composerImpl.w();
         composerImpl.w();
         composerImpl.w();
         composerImpl.v();
         composerImpl.w();
         composerImpl.w();
         float sectionGap = 28;
         androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, sectionGap), composerImpl);
         String playId = unwrapDetail(detailState).streamUrl;
         w.h_2 horizontalSpacing = w.l_2.g(14);
         w.h_2 verticalSpacing = w.l_2.g(8);
         X.q_2 actionsModifier = androidx.compose.foundation.layout.d_2.f(modifier);
         composerImpl.Z(1098475987);
         N_2 actionsPolicy = w.L_2.c(horizontalSpacing, verticalSpacing, composerImpl);
         composerImpl.Z(-1323940314);
         int actionsHash = b0_2.b0(composerImpl);
         t0_2 actionsLocals = composerImpl.C();
         r0.j_2 actionsFactory = r0.k_2.a();
         T.d_2 actionsContent = androidx.compose.ui.layout.a_2.i(actionsModifier);
         if (!(composerImpl.B() instanceof L.e_2)) {
            b0_2.h0();
            throw null;
         }

         composerImpl.c0();
         if (composerImpl.F()) {
            composerImpl.o(actionsFactory);
         } else {
            composerImpl.n0();
         }

         b0_2.y0(composerImpl, actionsPolicy, r0.k_2.c());
         b0_2.y0(composerImpl, actionsLocals, r0.k_2.d());
         r0.i_2 actionsHashSetter = r0.k_2.b();
         if (composerImpl.F() || !M_2.n0(composerImpl.P(), actionsHash)) {
            r.a_2.w(actionsHash, composerImpl, actionsHash, actionsHashSetter);
         }

         r.a_2.x(0, actionsContent, O0_2.a(composerImpl), composerImpl, 2058660585);
         composerImpl.Z(-1718930406);
         // The action buttons appear only when there is a stream to play.
         if (playId != null) {
            h3_2 currentResume = (h3_2) resumeState.getValue();
            h0.f_2 playIcon = B1.b_2.a0();
            // A resume point turns the label into "Resume " plus the formatted position. Otherwise
            // a completed offline copy gives "Play offline". If neither applies, the label is
            // "Play".
            String playLabel = currentResume != null ? "Resume ".concat(formatDuration(currentResume.a))
                  : (d2.k_2) downloadState.getValue() instanceof d2.f_2 ? "Play offline" : "Play";
            Float progress = currentResume != null ? Float.valueOf(currentResume.a()) : null;
            X.q_2 playModifier = androidx.compose.ui.focus.a_2.k(modifier, focusRequester);
            composerImpl.Z(-1718929367);
            // The click is rebuilt when the action, the stream or the resume point changes. A
            // stale closure would play from an old position.
            boolean playKeysChanged = composerImpl.g(playAction) | composerImpl.g(playId) | composerImpl.g(currentResume);
            Object rememberedPlayClick = composerImpl.P();
            if (playKeysChanged || rememberedPlayClick == empty) {
               rememberedPlayClick = new x.r_2(playAction, playId, currentResume, 4);
               composerImpl.k0(rememberedPlayClick);
            }

            K2.a_2 playClick = (K2.a_2) rememberedPlayClick;
            composerImpl.w();
            M_2.a(playLabel, playClick, playModifier, playIcon, true, false, progress, composerImpl, 24576, 32);
            composerImpl.Z(-1718929280);
            // "Play from start" is offered only when there is a resume point to ignore.
            if (currentResume != null) {
               h0.f_2 restartIcon = H.a_2.Z();
               composerImpl.Z(-1718929072);
               boolean restartKeysChanged = composerImpl.g(playAction) | composerImpl.g(playId);
               Object rememberedRestart = composerImpl.P();
               if (restartKeysChanged || rememberedRestart == empty) {
                  rememberedRestart = new Z_2(playAction, 24, playId);
                  composerImpl.k0(rememberedRestart);
               }

               K2.a_2 restartClick = (K2.a_2) rememberedRestart;
               composerImpl.w();
               M_2.a("Play from start", restartClick, null, restartIcon, false, false, null, composerImpl, 6, 116);
            }

            composerImpl.w();
            h0.f_2 listIcon = ((Boolean) inListState.getValue()).booleanValue() ? M_2.N0() : B1.b_2.J();
            String listLabel = ((Boolean) inListState.getValue()).booleanValue() ? "In My List" : "My List";
            composerImpl.Z(-1718928747);
            boolean listModelChanged = composerImpl.i(detailModel);
            Object rememberedListClick = composerImpl.P();
            if (listModelChanged || rememberedListClick == empty) {
               rememberedListClick = new ToggleAction(detailModel, 0);
               composerImpl.k0(rememberedListClick);
            }

            K2.a_2 listClick = (K2.a_2) rememberedListClick;
            composerImpl.w();
            M_2.a(listLabel, listClick, null, listIcon, false, false, null, composerImpl, 0, 116);
            d2.k_2 download = (d2.k_2) downloadState.getValue();
            // Exactly one download button is shown for each download state. Each one carries its
            // own remembered click tied to the view model. States not listed here render nothing,
            // inside an empty group that keeps the slot layout stable.
            if (download instanceof d2.i_2) {
               composerImpl.Z(-1718928522);
               h0.f_2 downloadIcon = B1.b_2.M();
               composerImpl.Z(-1718928421);
               boolean modelChanged = composerImpl.i(detailModel);
               Object rememberedClick = composerImpl.P();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 1);
                  composerImpl.k0(rememberedClick);
               }

               K2.a_2 downloadClick = (K2.a_2) rememberedClick;
               composerImpl.w();
               M_2.a("Download", downloadClick, null, downloadIcon, false, false, null, composerImpl, 6, 116);
               composerImpl.w();
            } else if (download instanceof d2.j_2) {
               composerImpl.Z(-1718928319);
               composerImpl.Z(-1718928182);
               boolean modelChanged = composerImpl.i(detailModel);
               Object rememberedClick = composerImpl.P();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 2);
                  composerImpl.k0(rememberedClick);
               }

               K2.a_2 queuedClick = (K2.a_2) rememberedClick;
               composerImpl.w();
               M_2.a("Queued", queuedClick, null, null, false, true, null, composerImpl, 196614, 92);
               composerImpl.w();
            } else if (download instanceof d2.g_2) {
               composerImpl.Z(-1718928021);
               // The progress fraction is truncated to a whole percent. For example, 0.456 shows
               // as "45%".
               String percent = (int) (((d2.g_2) download).a * 100) + "%";
               composerImpl.Z(-1718927904);
               boolean modelChanged = composerImpl.i(detailModel);
               Object rememberedClick = composerImpl.P();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 3);
                  composerImpl.k0(rememberedClick);
               }

               K2.a_2 progressClick = (K2.a_2) rememberedClick;
               composerImpl.w();
               M_2.a(percent, progressClick, null, null, false, true, null, composerImpl, 196608, 92);
               composerImpl.w();
            } else if (download instanceof d2.f_2) {
               composerImpl.Z(-1718927731);
               h0.f_2 removeIcon = B1.b_2.K();
               composerImpl.Z(-1718927625);
               boolean modelChanged = composerImpl.i(detailModel);
               Object rememberedClick = composerImpl.P();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 4);
                  composerImpl.k0(rememberedClick);
               }

               K2.a_2 removeClick = (K2.a_2) rememberedClick;
               composerImpl.w();
               M_2.a("Remove download", removeClick, null, removeIcon, false, false, null, composerImpl, 6, 116);
               composerImpl.w();
            } else if (download instanceof d2.h_2) {
               composerImpl.Z(-1718927456);
               h0.f_2 retryIcon = H.b_2.O1();
               composerImpl.Z(-1718927355);
               boolean modelChanged = composerImpl.i(detailModel);
               Object rememberedClick = composerImpl.P();
               if (modelChanged || rememberedClick == empty) {
                  rememberedClick = new ToggleAction(detailModel, 5);
                  composerImpl.k0(rememberedClick);
               }

               K2.a_2 retryClick = (K2.a_2) rememberedClick;
               composerImpl.w();
               M_2.a("Retry download", retryClick, null, retryIcon, false, false, null, composerImpl, 6, 116);
               composerImpl.w();
            } else {
               composerImpl.Z(-1718927278);
               composerImpl.w();
            }
         }

         composerImpl.w();
         String trailerUrl = unwrapTrailerUrl(trailerState);
         composerImpl.Z(1323601888);
         if (trailerUrl != null) {
            h0.f_2 trailerIcon = H.b_2.Y1();
            composerImpl.Z(806422615);
            boolean trailerKeysChanged = composerImpl.g(trailerUrl) | composerImpl.i(context);
            Object rememberedTrailer = composerImpl.P();
            if (trailerKeysChanged || rememberedTrailer == empty) {
               rememberedTrailer = new TrailerIntentAction(trailerUrl, context, 0);
               composerImpl.k0(rememberedTrailer);
            }

            K2.a_2 trailerClick = (K2.a_2) rememberedTrailer;
            composerImpl.w();
            M_2.a("Trailer", trailerClick, null, trailerIcon, false, false, null, composerImpl, 6, 116);
         }

         composerImpl.w();
         composerImpl.w();
         composerImpl.v();
         composerImpl.w();
         composerImpl.w();
         composerImpl.Z(1323602608);
         if (!unwrapDetail(detailState).cast.isEmpty()) {
            H.b_2.c(unwrapDetail(detailState).cast, androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, sectionGap, 0.0F, 0.0F, 13), composerImpl, 48, 0);
         }

         composerImpl.w();
         composerImpl.Z(1323602748);
         if (!unwrapDetail(detailState).videos.isEmpty()) {
            List videos = unwrapDetail(detailState).videos;
            X.q_2 videosModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, sectionGap, 0.0F, 0.0F, 13);
            composerImpl.Z(1323602883);
            boolean contextChanged = composerImpl.i(context);
            Object rememberedVideoClick = composerImpl.P();
            if (contextChanged || rememberedVideoClick == empty) {
               rememberedVideoClick = new r1.p_2(context, 1);
               composerImpl.k0(rememberedVideoClick);
            }

            K2.c_2 videoClick = (K2.c_2) rememberedVideoClick;
            composerImpl.w();
            H.b_2.b0(videos, videosModifier, videoClick, composerImpl, 48, 0);
         }

         composerImpl.w();
         composerImpl.Z(-1993688139);
         K2.c_2 resolvedItemClick;
         // The similar list is mapped to its items for the row. The click handler is rebuilt when
         // the list changes or when the caller passed a new onItemClick (256 in its slot).
         if (!((List) similarState.getValue()).isEmpty()) {
            Iterable similar = (List) similarState.getValue();
            ArrayList items = new ArrayList<>(z2.n_2.y3(similar, 10));
            for (SimilarTitle similarTitle : (Iterable<SimilarTitle>) similar) {
               items.add(similarTitle.item);
            }

            composerImpl.Z(1323603574);
            boolean similarChanged = composerImpl.g(similarState);
            Object rememberedResolver = composerImpl.P();
            if (similarChanged || rememberedResolver == empty) {
               rememberedResolver = new J0_2(similarState, 5);
               composerImpl.k0(rememberedResolver);
            }

            K2.c_2 similarResolver = (K2.c_2) rememberedResolver;
            boolean clickKeysChanged = androidx.media3.common.t_2.H(composerImpl, 1323603690, similarState) | (dirty & 0x380) == 256;
            Object rememberedClick = composerImpl.P();
            if (!clickKeysChanged && rememberedClick != empty) {
               resolvedItemClick = itemClickHandler;
            } else {
               resolvedItemClick = itemClickHandler;
               rememberedClick = new m0_2(resolvedItemClick, 12, similarState);
               composerImpl.k0(rememberedClick);
            }

            K2.c_2 similarClick = (K2.c_2) rememberedClick;
            composerImpl.w();
            H.b_2.W(items, similarResolver, similarClick, androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, sectionGap, 0.0F, 0.0F, 13), composerImpl,
                  3072, 0);
         } else {
            resolvedItemClick = itemClickHandler;
         }

         composerImpl.w();
         composerImpl.w();
         composerImpl.v();
         composerImpl.w();
         composerImpl.w();
         composerImpl.w();
         composerImpl.v();
         composerImpl.w();
         composerImpl.w();
         itemClickHandler = resolvedItemClick;
      }

      // The restart lambda re-invokes this screen with the original changed and defaultMask
      // values. It therefore re-resolves defaults the same way as the first call.
      z0_2 scope = composerImpl.x();
      if (scope != null) {
         scope.d(new z.A_2(onBack, playHandler, itemClickHandler, detailModel, changed, defaultMask));
      }
   }

   public static final DetailUiState unwrapDetail(h0_2 detailState) {
      return (DetailUiState) detailState.getValue();
   }

   public static final String unwrapTrailerUrl(h0_2 trailerState) {
      return (String) trailerState.getValue();
   }

   /**
    * Meta row showing year, certification badge, runtime, rating, critics score and the first tag.
    * It is skipped entirely when the detail argument is unchanged.
    */
   public static final void DetailInfo(DetailUiState detail, L.n_2 composer, int changed) {
      L.r_2 composerImpl = (L.r_2) composer;
      composerImpl.a0(-1263195430);
      if ((((changed & 6) == 0 ? (composerImpl.g(detail) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.G()) {
         composerImpl.U();
      } else {
         X.h_2 centerVertically = X.b_2.u;
         w.h_2 spacing = w.l_2.g(12);
         composerImpl.Z(693286680);
         X.n_2 modifier = X.n_2.b;
         L_2 rowPolicy = j0_2.a(spacing, centerVertically, composerImpl);
         composerImpl.Z(-1323940314);
         int rowHash = composerImpl.P;
         t0_2 rowLocals = composerImpl.p();
         r0.l_2.i.getClass();
         r0.j_2 nodeFactory = r0.k_2.b;
         T.d_2 rowContent = androidx.compose.ui.layout.a_2.i(modifier);
         boolean validApplier = composerImpl.a instanceof L.e_2;
         if (!validApplier) {
            b0_2.h0();
            throw null;
         }

         composerImpl.c0();
         if (composerImpl.O) {
            composerImpl.o(nodeFactory);
         } else {
            composerImpl.n0();
         }

         r0.i_2 setPolicy = r0.k_2.e;
         b0_2.y0(composerImpl, rowPolicy, setPolicy);
         r0.i_2 setLocals = r0.k_2.d;
         b0_2.y0(composerImpl, rowLocals, setLocals);
         r0.i_2 setHash = r0.k_2.f;
         if (composerImpl.O || !M_2.n0(composerImpl.P(), rowHash)) {
            r.a_2.w(rowHash, composerImpl, rowHash, setHash);
         }

         r.a_2.x(0, rowContent, new O0_2(composerImpl), composerImpl, 2058660585);
         String year = detail.year;
         composerImpl.Z(225858823);
         if (year != null) {
            f2_2.b(year, null, t2.a_2.E, B1.b_2.d0(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                  null, composerImpl, 3456, 0, 131058);
         }

         composerImpl.t(false);
         composerImpl.Z(225858919);
         String certification = detail.certification;
         if (certification != null) {
            long badgeTextColor = t2.a_2.D;
            long badgeTextSize = B1.b_2.d0(12);
            D0.m_2 badgeWeight = D0.m_2.n;
            f2_2.b(certification,
                  androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.a_2.d(modifier, t2.a_2.d,
                  C.f_2.b(4)), 6, 2), badgeTextColor, badgeTextSize, null, badgeWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                  200064, 0, 131024);
         }

         composerImpl.t(false);
         composerImpl.Z(225859321);
         String runtimeText = detail.runtimeText;
         if (runtimeText != null) {
            f2_2.b(runtimeText, null, t2.a_2.E, B1.b_2.d0(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                  null, composerImpl, 3456, 0, 131058);
         }

         composerImpl.t(false);
         // The primary rating takes precedence and the secondary rating is used only when the
         // primary is null.
         Number rating = detail.rating;
         if (rating == null) {
            rating = detail.secondaryRating;
         }

         composerImpl.Z(225859433);
         if (rating != null) {
            float ratingValue = rating.floatValue();
            composerImpl.Z(693286680);
            L_2 ratingPolicy = j0_2.a(w.l_2.a, centerVertically, composerImpl);
            composerImpl.Z(-1323940314);
            int ratingHash = composerImpl.P;
            t0_2 ratingLocals = composerImpl.p();
            T.d_2 ratingContent = androidx.compose.ui.layout.a_2.i(modifier);
            if (!validApplier) {
               b0_2.h0();
               throw null;
            }

            composerImpl.c0();
            if (composerImpl.O) {
               composerImpl.o(nodeFactory);
            } else {
               composerImpl.n0();
            }

            b0_2.y0(composerImpl, ratingPolicy, setPolicy);
            b0_2.y0(composerImpl, ratingLocals, setLocals);
            if (composerImpl.O || !M_2.n0(composerImpl.P(), ratingHash)) {
               r.a_2.w(ratingHash, composerImpl, ratingHash, setHash);
            }

            ratingContent.invoke(new O0_2(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.Z(2058660585);
            h0.f_2 starIcon = H.a_2.d0();
            long starColor = t2.a_2.p;
            f0_2.b(starIcon, null, androidx.compose.foundation.layout.d_2.l(modifier, 15), starColor, composerImpl, 3504, 0);
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(modifier, 3), composerImpl);
            // The rating is shown with one decimal place using the default locale. For example,
            // 7.46 becomes "7.5", and a locale with a comma decimal separator shows "7,5".
            String ratingText = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(ratingValue)}, 1));
            long ratingColor = t2.a_2.D;
            long ratingSize = B1.b_2.d0(15);
            D0.m_2 ratingWeight = D0.m_2.p;
            f2_2.b(ratingText, null, ratingColor, ratingSize, null, ratingWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064,
                  0, 131026);
            composerImpl.Z(225859838);
            int voteCount = detail.voteCount;
            // The vote count appears only when positive, so zero or negative counts are hidden.
            if (voteCount > 0) {
               androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(modifier, 4), composerImpl);
               f2_2.b("(" + voteCount + ")", null, t2.a_2.F, B1.b_2.d0(12), null, null, null, 0L, null, null, 0L, 0, false,
                     0, 0, null, null, composerImpl, 3456, 0, 131058);
            }

            r.a_2.A(composerImpl, false, false, true, false);
            composerImpl.t(false);
         }

         composerImpl.t(false);
         composerImpl.Z(225860190);
         Number criticsScore = detail.criticsScore;
         if (criticsScore != null) {
            String criticsText = y.a_2.a("Critics ", criticsScore.intValue(), "%");
            long criticsColor = t2.a_2.E;
            long criticsSize = B1.b_2.d0(13);
            D0.m_2 criticsWeight = D0.m_2.n;
            f2_2.b(criticsText,
                  androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.a_2.d(modifier, t2.a_2.d,
                  C.f_2.b(4)), 6, 2), criticsColor, criticsSize, null, criticsWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                  200064, 0, 131024);
         }

         composerImpl.t(false);
         composerImpl.Z(-253710510);
         List tags = detail.tags;
         // Only the first tag is shown.
         if (!tags.isEmpty()) {
            f2_2.b((String) z2.q_2.n4(tags), null, t2.a_2.F, B1.b_2.d0(14), null, null, null, 0L, null, null, 0L, 0,
                  false, 0, 0, null, null, composerImpl, 3456, 0, 131058);
         }

         r.a_2.A(composerImpl, false, false, true, false);
         composerImpl.t(false);
      }

      z0_2 scope = composerImpl.x();
      if (scope != null) {
         scope.d = new s.N_2(changed, 9, detail);
      }
   }

   /**
    * Formats a position in milliseconds as a clock string, truncating any partial second. Example:
    * 3,725,000 ms is 3725 s, which gives 1 h, remainder 125 s, so 2 min and 5 s, and the result is
    * "1:02:05". 59,000 ms gives "0:59" because the hour field appears only when hours is above
    * zero.
    */
   public static final String formatDuration(long millis) {
      // Integer division drops the sub-second part, so 999 ms formats as "0:00". A negative input
      // gives negative fields, which the "%02d" padding does not normalise.
      long totalSeconds = millis / 1000;
      long secondsPerHour = 3600;
      long hours = totalSeconds / secondsPerHour;
      long remainder = totalSeconds % secondsPerHour;
      long secondsPerMinute = 60;
      long minutes = remainder / secondsPerMinute;
      // Taking seconds modulo 60 of the whole total gives the same result as taking them from the
      // hour remainder, because 3600 is a multiple of 60.
      long seconds = totalSeconds % secondsPerMinute;
      return hours > 0L
            ? String.format("%d:%02d:%02d",
            Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3))
            : String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
   }
}
