/*
 * Draws a hero slideshow for a list of slides. A clipped stage shows the current slide's backdrop,
 * or a dimmed poster plus a poster card, under two gradient scrims, with a text column of label,
 * logo or title, info chips, overview, one or two action buttons and page indicators.
 * SlideshowScreen keeps the current index, two button-focus flags and a logo-failure flag in
 * remembered state, and launches effects keyed on the index and focus flag. SlideThumbnail and
 * BackdropImage each keep their own index into a URL list, reset when the list changes, and hand
 * it to their image error handler. Every function computes change bits, skips when nothing
 * changed, otherwise emits groups and nodes in a fixed order, and registers a restart block.
 */
package app.flix.ui;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.layout.LayoutKt;

import animation.Animatable;
import animation.AnimatableFactory;
import callbacks.ActionCallback;
import callbacks.ItemCallback;
import callbacks.SuspendFunction2;
import coil.compose.SingletonAsyncImageKt;
import coil.request.ImageRequest;
import coil.size.Precision;
import collections.IndexedEntry;
import collections.ListLookup;
import common.LabelComposables;
import app.graphics.ListContent;
import common.RatingTextRestart;
import app.ui3.ComposeUtils;
import app.graphics.DimensionContent;
import focus.FileNavigator;
import app.flix.ui.EmptyAction3;
import font.FontStyleHolder;
import foundation.Arrangements;
import foundation.BoxLayout;
import foundation.ColumnLayout;
import foundation.RowLayout;
import foundation.SpacedArrangement;
import gradient.GradientStop;
import graphics.ColorValue;
import graphics.Shapes;
import kotlin.jvm.internal.Intrinsics;
import lambda.ContentRenderer;
import layout.MeasurePolicy;
import layout.Painter;
import layout.PainterDefaults;
import marker.EmptyMarker;
import app.ui.AppTypography;
import material.EpgState;
import app.ui.IconComposable;
import app.ui.TextComposables;
import navigation.NavigationDestinations;
import node.ComposeNodeConstructor;
import node.ComposeNodeSetter;
import node.ComposeNodeSetters;
import painter.DefaultPainter;
import platform.LocalContext;
import runtime.ComposableLambdaHost;
import runtime.ComposeNodeApplier;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerUtils;
import runtime.CompositionLocalMap;
import runtime.EmptyStateProvider;
import runtime.MutableState;
import runtime.RecomposeScope;
import shape.CornerShapes;
import state.ComposerHelpers;
import text.StringChecks;
import text.StringUtils;
import app.dispatch.TextStyleHolder;
import ui.theme.ThemeColors;
import ui.theme.ThemeShapes;
import ui.Alignment;
import ui.AlignmentHolder;
import ui.AlignmentSpec;
import ui.Modifier;
import ui.ModifierCompanion;
import app.flix.ui.FlixHeroSlide;
import util.RangeUtils;
import vector.FocusRequesterHolder;
import widgets.CaptionTextRestart;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static composable functions. SlideshowScreen is the entry point and calls the others,
 * but each one is public and can also be called on its own.
 */
public abstract class SlideshowKt {

    // ─── Main slideshow screen ────────────────────────────────────────────────

    public static void SlideshowScreen(List<AvatarImage> slides, String actionLabel, FileNavigator focusRequester, ItemCallback onOpen, ItemCallback onSlideShown, Modifier modifier, String secondaryLabel, ItemCallback onSecondaryAction, ItemCallback onActionFocused, Composer composer, int $changed, int $default) {
        // empty is the sentinel that rememberedValue returns for a slot that was never written;
        // every remember block below compares against it to decide whether to build its value.
        EmptyMarker empty = ComposerEmpty.Empty;
        Intrinsics.checkNotNullParameter(slides, "slides");
        Intrinsics.checkNotNullParameter(actionLabel, "actionLabel");
        Intrinsics.checkNotNullParameter(focusRequester, "focusRequester");
        Intrinsics.checkNotNullParameter(onOpen, "onOpen");
        Intrinsics.checkNotNullParameter(onSlideShown, "onSlideShown");
        // Starts and ends must balance: this restart group is closed either on the empty-list
        // return or at the bottom, and every group or node opened in between needs its matching
        // end in reverse order, or the composer's slot table falls out of step.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1771803461);
        // dirty packs three bits per parameter, parameter i at bits 3i+1 to 3i+3: 4 means changed,
        // 2 means same, 6 means the parameter was omitted through $default. Bit 0 comes straight
        // from $changed. When $changed already carries bits for a slot, the composer is not asked
        // again.
        int dirty;
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // changed() compares with the value stored last time by equality; the callbacks
            // further down use changedInstance(), which compares by identity.
            dirty = $changed | (composerImpl.changed(slides) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composerImpl.changed(actionLabel) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= composerImpl.changed(focusRequester) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onOpen) ? 2048 : 1024;
        }
        if (($default & 0x10) != 0) {
            dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(onSlideShown) ? 16384 : 8192;
        }
        int modifierDefault = $default & 0x20;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            dirty |= composerImpl.changed(modifier) ? 131072 : 65536;
        }
        int secondaryLabelDefault = $default & 0x40;
        if (secondaryLabelDefault != 0) {
            dirty |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            dirty |= composerImpl.changed(secondaryLabel) ? 1048576 : 524288;
        }
        int secondaryActionDefault = 0x80 & $default;
        if (secondaryActionDefault != 0) {
            dirty |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            dirty |= composerImpl.changedInstance(onSecondaryAction) ? 8388608 : 4194304;
        }
        int actionFocusedDefault = 0x100 & $default;
        if (actionFocusedDefault != 0) {
            dirty |= 0x6000000;
        } else if (($changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedInstance(onActionFocused) ? 67108864 : 33554432;
        }
        // 0x2492493 picks bit 0 and the "same" bit of each of the nine slots; the match value
        // 0x2492492 needs every parameter to be same or defaulted and bit 0 clear. Example: if
        // only actionLabel changed, its slot holds 4, so bit 4 is clear, the match fails and the
        // body runs.
        if ((dirty & 0x2492493) == 38347922 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults are filled in only after the skip check, so a skipped call never computes
            // them; each one matches the $default bit tested above.
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                modifier = modifierCompanion;
            }
            if (secondaryLabelDefault != 0) {
                secondaryLabel = null;
            }
            if (secondaryActionDefault != 0) {
                onSecondaryAction = null;
            }
            if (actionFocusedDefault != 0) {
                onActionFocused = NoOpBooleanHandler.INSTANCE;
            }
            // With no slides nothing is drawn: the restart group is closed early and a restart
            // block is still registered, so the composer can rerun this call later.
            if (slides.isEmpty()) {
                RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new SlideshowScreenCoroutine(slides, actionLabel, focusRequester, onOpen, onSlideShown, modifier, secondaryLabel, onSecondaryAction, onActionFocused, $changed, $default, 1);
                }
                return;
            }
            int slideCount = slides.size();
            // The index state is remembered under the slide count, so when the count changes it is
            // replaced by a new state starting at 0 and the carousel restarts at its first slide.
            // The same count with different slides keeps the old index.
            composerImpl.startReplaceableGroup(-1492607136);
            boolean countChanged = composerImpl.changed(slideCount);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyStateProvider emptyStateProvider = EmptyStateProvider.INSTANCE;
            if (countChanged || rememberedValue == empty) {
                rememberedValue = ComposerHelpers.mutableStateOf(0, emptyStateProvider);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            // Two Boolean states, both starting false, one per action button; further down they
            // are handed to rememberBoundHolder to build the primary and secondary buttons' focus
            // handlers.
            Object rememberBoolInt = ComposeUtils.rememberBoolInt(composerImpl, false, -1492607066);
            if (rememberBoolInt == empty) {
                rememberBoolInt = ComposerHelpers.mutableStateOf(Boolean.FALSE, emptyStateProvider);
                composerImpl.updateRememberedValue(rememberBoolInt);
            }
            MutableState mutableState2 = (MutableState) rememberBoolInt;
            Object rememberBoolInt2 = ComposeUtils.rememberBoolInt(composerImpl, false, -1492607003);
            if (rememberBoolInt2 == empty) {
                rememberBoolInt2 = ComposerHelpers.mutableStateOf(Boolean.FALSE, emptyStateProvider);
                composerImpl.updateRememberedValue(rememberBoolInt2);
            }
            MutableState mutableState3 = (MutableState) rememberBoolInt2;
            composerImpl.end(false);
            // true while either action button holds focus
            boolean focused;
            if (!isShown(mutableState2) && !isExpanded(mutableState3)) {
                focused = false;
            } else {
                focused = true;
            }
            Boolean focusedKey = focused;
            composerImpl.startReplaceableGroup(-1492606677);
            // The effect body is rebuilt when onActionFocused's slot reports changed (0xe000000
            // isolates slot 8, and 67108864 is the value 4 shifted into it) or when focused
            // differs from the stored value. The LaunchedEffect is keyed on focused, so each flip
            // cancels the previous run and starts a new one.
            boolean changed2 = (0xe000000 & dirty) == 67108864 | composerImpl.changed(focused);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new SetFlagCoroutine(onActionFocused, focused, null);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            SuspendFunction2 focusEffect = (SuspendFunction2) rememberedValue2;
            composerImpl.end(false);
            ComposerUtils.LaunchedEffect(focusedKey, focusEffect, composerImpl);
            // Clamps the stored index into 0..size-1 so get() can never go out of bounds; a stored
            // 5 with three slides gives 2. size is at least 1 here because the empty case has
            // already returned.
            int coerceIn = RangeUtils.coerceIn(((Number) mutableState.getValue()).intValue(), 0, slides.size() - 1);
            AvatarImage slide = slides.get(coerceIn);
            // rememberUpdatedState keeps the newest onSlideShown in a state that the shown effect
            // reads, so a new callback instance is seen without restarting that effect.
            MutableState rememberUpdatedState = ComposerHelpers.rememberUpdatedState(onSlideShown, composerImpl);
            Integer countKey = slides.size();
            Boolean focusedKey2 = focused;
            composerImpl.startReplaceableGroup(-1492606451);
            // slidesDirty holds the slides slot on its own; the value 4 means the caller reported
            // the list as changed.
            int slidesDirty = dirty & 0xe;
            // The effect is handed the list, the focus flag and the index state. It is keyed on
            // the slide count and the focus flag, so gaining or losing button focus cancels the
            // running coroutine and launches a fresh one with the new flag.
            boolean changed3 = slidesDirty == 4 | composerImpl.changed(focused) | composerImpl.changed(mutableState);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new CarouselRotator(slides, focused, mutableState, null);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            SuspendFunction2 rotateEffect = (SuspendFunction2) rememberedValue3;
            composerImpl.end(false);
            ComposerUtils.LaunchedEffect(countKey, focusedKey2, rotateEffect, composerImpl);
            Integer indexKey = coerceIn;
            Boolean focusedKey3 = focused;
            composerImpl.startReplaceableGroup(-1492606074);
            // The shown effect is keyed on the clamped index and the focus flag, so it restarts on
            // every new slide and every focus change. It reads onSlideShown through the updated
            // state rather than capturing one instance.
            boolean changed4 = composerImpl.changed(focused) | composerImpl.changed(rememberUpdatedState) | composerImpl.changed(coerceIn);
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new IntCallbackCoroutine(focused, coerceIn, rememberUpdatedState, null);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            SuspendFunction2 shownEffect = (SuspendFunction2) rememberedValue4;
            composerImpl.end(false);
            ComposerUtils.LaunchedEffect(indexKey, focusedKey3, shownEffect, composerImpl);
            composerImpl.startReplaceableGroup(-1492605998);
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (rememberedValue5 == empty) {
                // animatable starts at 1.0 and is built once for the life of this composition,
                // never rebuilt. It drives the whole background layer (GraphicsLayerBlock with 0)
                // and the text column (GraphicsLayerBlock with 2).
                rememberedValue5 = AnimatableFactory.animatable(1.0F);
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            Animatable animatable = (Animatable) rememberedValue5;
            composerImpl.end(false);
            Integer indexKey2 = coerceIn;
            composerImpl.startReplaceableGroup(-1492605940);
            boolean changed5 = composerImpl.changedInstance(animatable);
            Object rememberedValue6 = composerImpl.rememberedValue();
            if (changed5 || rememberedValue6 == empty) {
                rememberedValue6 = new ScaleAnimationLambda(animatable, null);
                composerImpl.updateRememberedValue(rememberedValue6);
            }
            SuspendFunction2 contentAnimation = (SuspendFunction2) rememberedValue6;
            composerImpl.end(false);
            // ScaleAnimationLambda runs against animatable and is keyed on the index, so moving to
            // another slide cancels an animation still in flight and starts a new one.
            ComposerUtils.LaunchedEffect(indexKey2, contentAnimation, composerImpl);
            composerImpl.startReplaceableGroup(-1492605565);
            Object rememberedValue7 = composerImpl.rememberedValue();
            if (rememberedValue7 == empty) {
                // A second animatable, also starting at 1.0, feeds only the backdrop image layer
                // (GraphicsLayerBlock with 1); BackdropAnimation restarts on every index change.
                rememberedValue7 = AnimatableFactory.animatable(1.0F);
                composerImpl.updateRememberedValue(rememberedValue7);
            }
            Animatable animatable2 = (Animatable) rememberedValue7;
            composerImpl.end(false);
            Integer indexKey3 = coerceIn;
            composerImpl.startReplaceableGroup(-1492605507);
            boolean changed6 = composerImpl.changedInstance(animatable2);
            Object rememberedValue8 = composerImpl.rememberedValue();
            if (changed6 || rememberedValue8 == empty) {
                rememberedValue8 = new BackdropAnimation(animatable2, null);
                composerImpl.updateRememberedValue(rememberedValue8);
            }
            SuspendFunction2 backdropAnimation = (SuspendFunction2) rememberedValue8;
            composerImpl.end(false);
            ComposerUtils.LaunchedEffect(indexKey3, backdropAnimation, composerImpl);
            // The Android Context comes from the composition local. The prefetch effect is rebuilt
            // when the list is reported changed, the index changes or the context instance
            // differs.
            Context context = (Context) composerImpl.consume(LocalContext.CONTEXT);
            Integer indexKey4 = coerceIn;
            composerImpl.startReplaceableGroup(-1492605224);
            boolean changed7 = slidesDirty == 4 | composerImpl.changed(coerceIn) | composerImpl.changedInstance(context);
            Object rememberedValue9 = composerImpl.rememberedValue();
            if (changed7 || rememberedValue9 == empty) {
                rememberedValue9 = new PosterPrefetchCoroutine(slides, coerceIn, context, null);
                composerImpl.updateRememberedValue(rememberedValue9);
            }
            SuspendFunction2 prefetchEffect = (SuspendFunction2) rememberedValue9;
            composerImpl.end(false);
            // Keyed on both the index and the list itself, so a different list arriving with the
            // same index also restarts the prefetch.
            ComposerUtils.LaunchedEffect(indexKey4, slides, prefetchEffect, composerImpl);
            // Only the first logo URL is ever tried; an empty logoUrls gives null, and the title
            // text is drawn instead.
            String logoUrl = (String) ListLookup.firstOrNull(slide.logoUrls);
            composerImpl.startReplaceableGroup(-1492604951);
            // The logo-failure flag is remembered under logoUrl, so a slide with a different logo
            // starts again at false and gets its own attempt. Two slides sharing the same logo URL
            // keep one flag, so a failed logo stays replaced by the title for both.
            boolean changed8 = composerImpl.changed(logoUrl);
            Object rememberedValue10 = composerImpl.rememberedValue();
            if (changed8 || rememberedValue10 == empty) {
                rememberedValue10 = ComposerHelpers.mutableStateOf(Boolean.FALSE, emptyStateProvider);
                composerImpl.updateRememberedValue(rememberedValue10);
            }
            MutableState mutableState4 = (MutableState) rememberedValue10;
            composerImpl.end(false);
            // The caller's modifier is extended and then clipped to bounds, so the layers below,
            // including those with graphics-layer transforms, cannot draw outside the stage.
            Modifier rootModifier = ClipKt.clipToBounds(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(modifier,
                    1.0F), 380));
            composerImpl.startReplaceableGroup(733328855);
            AlignmentSpec topStart = Alignment.TOP_START;
            // Root box aligned top-start. Children stack in emission order, so later children draw
            // over earlier ones: the backdrop layer first, then the two gradients, then the text
            // column.
            MeasurePolicy rememberBoxMeasurePolicy = BoxLayout.rememberBoxMeasurePolicy(topStart, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int currentCompoundHash = composerImpl.compoundKeyHash;
            CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalScope();
            ComposeNodeConstructor composeNodeConstructor = ComposeNodeSetters.Constructor;
            ContentRenderer materializerOf = LayoutKt.materializerOf(rootModifier);
            // A layout node can only be emitted into a tree whose applier is a ComposeNodeApplier;
            // any other applier sends control to invalidApplier.
            if (!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            // On first composition (inserting) a new layout node is created; on recomposition the
            // existing node is reused and only its values are set again.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter composeNodeSetter = ComposeNodeSetters.SetMeasurePolicy;
            ComposerHelpers.setNodeValue(composerImpl, rememberBoxMeasurePolicy, composeNodeSetter);
            ComposeNodeSetter composeNodeSetter2 = ComposeNodeSetters.SetResolvedCompositionLocals;
            ComposerHelpers.setNodeValue(composerImpl, currentCompositionLocalMap, composeNodeSetter2);
            ComposeNodeSetter composeNodeSetter3 = ComposeNodeSetters.SetCompositeKeyHash;
            // The composite key hash is written only when the node is new or the stored hash
            // differs, so an unchanged node skips that write on recomposition.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundHash)) {
                ComposeUtils.rememberKeyedContent(currentCompoundHash, composerImpl, currentCompoundHash, composeNodeSetter3);
            }
            // Runs the modifier materializer for the root node and opens its content group; the
            // matching end calls at the bottom close it.
            ComposeUtils.invokeMaterializer(0, materializerOf, new ComposableLambdaHost(composerImpl), composerImpl, 2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            composerImpl.startReplaceableGroup(-342625438);
            // The layer block is remembered per animatable instance, so graphicsLayer receives the
            // same lambda instance on every recomposition.
            boolean changedInstance = composerImpl.changedInstance(animatable);
            Object rememberedValue11 = composerImpl.rememberedValue();
            if (changedInstance || rememberedValue11 == empty) {
                rememberedValue11 = new GraphicsLayerBlock(animatable, 0);
                composerImpl.updateRememberedValue(rememberedValue11);
            }
            ItemCallback backgroundLayer = (ItemCallback) rememberedValue11;
            composerImpl.end(false);
            // The backdrop image, or the dimmed poster and poster card, sits inside this single
            // graphics layer driven by animatable, so they animate together.
            Modifier backgroundModifier = GraphicsLayerModifierKt.graphicsLayer(fillMaxSize, backgroundLayer);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy rememberBoxMeasurePolicy2 = BoxLayout.rememberBoxMeasurePolicy(topStart, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int currentCompoundHash2 = composerImpl.compoundKeyHash;
            CompositionLocalMap currentCompositionLocalMap2 = composerImpl.currentCompositionLocalScope();
            ContentRenderer materializerOf2 = LayoutKt.materializerOf(backgroundModifier);
            if (!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelpers.setNodeValue(composerImpl, rememberBoxMeasurePolicy2, composeNodeSetter);
            ComposerHelpers.setNodeValue(composerImpl, currentCompositionLocalMap2, composeNodeSetter2);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundHash2)) {
                ComposeUtils.rememberKeyedContent(currentCompoundHash2, composerImpl, currentCompoundHash2, composeNodeSetter3);
            }
            ComposeUtils.invokeMaterializer(0, materializerOf2, new ComposableLambdaHost(composerImpl), composerImpl, 2058660585);
            // A slide with backdrop images shows them full-size and cropped; otherwise the poster
            // list supplies both a dimmed background and a separate poster card.
            if (!slide.backdropUrls.isEmpty()) {
                composerImpl.startReplaceableGroup(-1847962887);
                composerImpl.startReplaceableGroup(-1847962665);
                boolean changedInstance2 = composerImpl.changedInstance(animatable2);
                Object rememberedValue12 = composerImpl.rememberedValue();
                if (changedInstance2 || rememberedValue12 == empty) {
                    rememberedValue12 = new GraphicsLayerBlock(animatable2, 1);
                    composerImpl.updateRememberedValue(rememberedValue12);
                }
                ItemCallback backdropLayer = (ItemCallback) rememberedValue12;
                composerImpl.end(false);
                Modifier backdropModifier = GraphicsLayerModifierKt.graphicsLayer(fillMaxSize, backdropLayer);
                DefaultPainter crop = PainterDefaults.CROP;
                // 3072 puts the value 6 into the painter slot, marking the passed CROP as fixed,
                // and $default 16 leaves fontSize at its default.
                SlideThumbnail(slide.backdropUrls, slide.title, backdropModifier, crop, 0L, composerImpl, 3072, 16);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-1847962041);
                // BackdropImage gets the whole poster list and keeps its own index state, separate
                // from the poster card's, so each steps through the list on its own.
                BackdropImage(slide.posterUrls, fillMaxSize, composerImpl, 48, 0);
                // The card is skipped when there are no posters; BackdropImage then also finds no
                // URL and only its dimming overlay is drawn.
                if (!slide.posterUrls.isEmpty()) {
                    // The card is aligned centre-end in the stage. posterModifier then clips it to
                    // rounded corners of 14 and passes it on with the card background colour and
                    // white at 8% alpha in the same rounded shape.
                    Modifier posterSize = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.a_2.t(boxScope.align(modifierCompanion,
                            Alignment.CENTER_END), 0.0F, 0.0F, 48, 0.0F, 11), 176), 264);
                    float cornerRadius = 14;
                    Modifier posterModifier = androidx.compose.foundation.a_2.f(androidx.compose.foundation.a_2.d(ClipKt.clip(posterSize,
                            CornerShapes.rounded(cornerRadius)), ThemeColors.CARD_BACKGROUND, Shapes.RECTANGLE), 1, ColorValue.copy(ColorValue.WHITE, 0.08F), CornerShapes.rounded(cornerRadius));
                    // $default 24 sets both the painter and fontSize bits, so the null painter
                    // passed here becomes CROP and the initials use the default size.
                    SlideThumbnail(slide.posterUrls, slide.title, posterModifier, null, 0L, composerImpl, 0, 24);
                }
                composerImpl.end(false);
            }
            ComposeUtils.setFlags(composerImpl, false, true, false, false);
            // First scrim: full scrim colour at 0, 90% alpha at 0.3, 25% at 0.62 and transparent
            // at 0.85, so the start of the gradient is darkest and everything past 0.85 is left
            // untouched.
            Float stopPosition0 = 0.0F;
            long scrim = ThemeColors.SCRIM;
            ColorValue stopColor0 = new ColorValue(scrim);
            GradientStop stop0 = new GradientStop(stopPosition0, stopColor0);
            Float stopPosition1 = 0.3F;
            long scrim90 = ColorValue.copy(scrim, 0.9F);
            ColorValue stopColor1 = new ColorValue(scrim90);
            GradientStop stop1 = new GradientStop(stopPosition1, stopColor1);
            Float stopPosition2 = 0.62F;
            long scrim25 = ColorValue.copy(scrim, 0.25F);
            ColorValue stopColor2 = new ColorValue(scrim25);
            GradientStop stop2 = new GradientStop(stopPosition2, stopColor2);
            Float stopPosition3 = 0.85F;
            long transparent = ColorValue.TRANSPARENT;
            ColorValue stopColor3 = new ColorValue(transparent);
            BoxLayout.Box(androidx.compose.foundation.a_2.c(fillMaxSize, ComposerEmpty.brush(new GradientStop[]{stop0, stop1, stop2, new GradientStop(stopPosition3, stopColor3)}),
                    null, 6), composerImpl, 6);
            // Second scrim, built with brushVertical: 45% scrim at 0, clear at 0.28, fadeColor at
            // 0.6 and the theme background at 1.0, so the far edge blends into the background
            // colour.
            BoxLayout.Box(androidx.compose.foundation.a_2.c(fillMaxSize,
                    ComposerEmpty.brushVertical(new GradientStop[]{FlixHeroSlide.stopAt(0.0F, ColorValue.box(ColorValue.copy(scrim, 0.45F))), FlixHeroSlide.stopAt(0.28F, ColorValue.box(transparent)),
                    FlixHeroSlide.stopAt(0.6F, ColorValue.box(EmptyAction3.fadeColor())), FlixHeroSlide.stopAt(1.0F, ColorValue.box(ThemeColors.background()))}), null, 6), composerImpl, 6);
            // The text column is pinned bottom-start and shares animatable with the background
            // layer through GraphicsLayerBlock with 2, so text and background animate together on
            // each slide change.
            Modifier textColumnPosition = androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.d_2.e(boxScope.align(modifierCompanion,
                    Alignment.BOTTOM_START), 0.62F), 32, 0.0F, 16, 34, 2);
            composerImpl.startReplaceableGroup(-342622483);
            boolean changedInstance3 = composerImpl.changedInstance(animatable);
            Object rememberedValue13 = composerImpl.rememberedValue();
            if (changedInstance3 || rememberedValue13 == empty) {
                rememberedValue13 = new GraphicsLayerBlock(animatable, 2);
                composerImpl.updateRememberedValue(rememberedValue13);
            }
            ItemCallback textLayer = (ItemCallback) rememberedValue13;
            composerImpl.endReplaceableGroup();
            Modifier textColumnModifier = GraphicsLayerModifierKt.graphicsLayer(textColumnPosition, textLayer);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(Arrangements.TOP, Alignment.START, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int currentCompoundKeyHash = ComposerHelpers.currentCompoundKeyHash(composerImpl);
            CompositionLocalMap consumeLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeNodeConstructor create = ComposeNodeSetters.create();
            ContentRenderer materializerOf3 = LayoutKt.materializerOf(textColumnModifier);
            if (!(composerImpl.getApplier() instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(create);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter keyHashSetter = androidx.media3.common.t_2.w(composerImpl, columnPolicy, composerImpl, consumeLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash)) {
                ComposeUtils.rememberKeyedContent(currentCompoundKeyHash, composerImpl, currentCompoundKeyHash, keyHashSetter);
            }
            ComposeUtils.invokeMaterializer(0, materializerOf3, ComposableLambdaHost.wrap(composerImpl), composerImpl, 2058660585);
            // The label uses the theme accent colour; 384 marks that colour argument as fixed.
            LabelComposables.AccentLabel(slide.label(), null, ThemeColors.ACCENT, composerImpl, 384, 2);
            float spacing = 12;
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing), composerImpl);
            // the logo replaces the title text until it fails to load
            if (logoUrl != null && !isLoading(mutableState4)) {
                composerImpl.startReplaceableGroup(-1847959820);
                DefaultPainter fit = PainterDefaults.FIT;
                Modifier logoModifier = androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.d_2.i(modifierCompanion, 0.0F,
                        104, 1), 0.0F, 460, 1);
                composerImpl.startReplaceableGroup(-1847959498);
                boolean changed9 = composerImpl.changed(mutableState4);
                Object rememberedValue14 = composerImpl.rememberedValue();
                if (changed9 || rememberedValue14 == empty) {
                    // The handler is handed the failure flag, and the branch condition above reads
                    // it, so once the flag changes the screen recomposes into the title-text
                    // branch.
                    rememberedValue14 = new ImageErrorHandler(mutableState4);
                    composerImpl.updateRememberedValue(rememberedValue14);
                }
                ItemCallback onLogoError = (ItemCallback) rememberedValue14;
                composerImpl.endReplaceableGroup();
                // FIT keeps the whole logo visible inside logoModifier's bounds; the slide title
                // is the content description.
                SingletonAsyncImageKt.AsyncImage_ylYTKUw(logoUrl, slide.title, logoModifier, null, null, null, null, null, onLogoError, null, fit,
                        0.0F, null, 0, composerImpl, 384, 6, 15096);
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(-1847959421);
                // The fallback title uses the h2 title style with bold weight and an explicit size
                // and line height from NavigationDestinations.dp.
                TextStyleHolder titleStyle = ((EpgState) composerImpl.consume(AppTypography.h2)).titleStyle;
                long titleSize = NavigationDestinations.dp(42);
                FontStyleHolder bold = FontStyleHolder.BOLD;
                long lineHeight = NavigationDestinations.dp(48);
                long titleColor = ThemeColors.titleColor();
                TextComposables.Text(slide.title, null, titleColor, titleSize, null, bold, null, 0L, null, null, lineHeight, 2, false, 2, 0, null, titleStyle, composerImpl, 200064,
                        3126, 54226);
                composerImpl.endReplaceableGroup();
            }
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifierCompanion, 14), composerImpl);
            AlignmentHolder centerVertically = Alignment.CENTER_VERTICALLY;
            SpacedArrangement chipSpacing = Arrangements.spacedBy(8);
            // Chips row: items spaced by 8 and centred vertically. A chip with no data emits
            // nothing, so the spacing does not leave a gap where it would have been.
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy chipRowPolicy = RowLayout.rowPolicy(chipSpacing, centerVertically, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int currentCompoundKeyHash2 = ComposerHelpers.currentCompoundKeyHash(composerImpl);
            CompositionLocalMap consumeLocals2 = composerImpl.getCurrentCompositionLocalMap();
            ComposeNodeConstructor create2 = ComposeNodeSetters.create();
            ContentRenderer materializerOf4 = LayoutKt.materializerOf(modifierCompanion);
            if (!(composerImpl.getApplier() instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(create2);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter keyHashSetter2 = androidx.media3.common.t_2.w(composerImpl, chipRowPolicy, composerImpl, consumeLocals2);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash2)) {
                ComposeUtils.rememberKeyedContent(currentCompoundKeyHash2, composerImpl, currentCompoundKeyHash2, keyHashSetter2);
            }
            ComposeUtils.invokeMaterializer(0, materializerOf4, ComposableLambdaHost.wrap(composerImpl), composerImpl, 2058660585);
            // CaptionText takes its flags first and the string last; passing 0 means no change
            // bits are known, so it asks the composer itself.
            CaptionText(0, composerImpl, slide.leadingTag());
            RatingText(slide.rating(), composerImpl, 0);
            CaptionText(0, composerImpl, slide.trailingTag());
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing), composerImpl);
            Modifier height = androidx.compose.foundation.layout.d_2.g(modifierCompanion, 66);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy rememberBoxMeasurePolicy3 = BoxLayout.rememberBoxMeasurePolicy(topStart, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int currentCompoundKeyHash3 = ComposerHelpers.currentCompoundKeyHash(composerImpl);
            CompositionLocalMap consumeLocals3 = composerImpl.getCurrentCompositionLocalMap();
            ComposeNodeConstructor create3 = ComposeNodeSetters.create();
            ContentRenderer materializerOf5 = LayoutKt.materializerOf(height);
            if (!(composerImpl.getApplier() instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(create3);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter keyHashSetter3 = androidx.media3.common.t_2.w(composerImpl, rememberBoxMeasurePolicy3, composerImpl, consumeLocals3);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash3)) {
                ComposeUtils.rememberKeyedContent(currentCompoundKeyHash3, composerImpl, currentCompoundKeyHash3, keyHashSetter3);
            }
            ComposeUtils.invokeMaterializer(0, materializerOf5, ComposableLambdaHost.wrap(composerImpl), composerImpl, 2058660585);
            // overview() may be null; the Text is then skipped, but the enclosing box is still
            // emitted.
            String overview = slide.overview();
            composerImpl.startReplaceableGroup(-1847958434);
            if (overview != null) {
                TextStyleHolder bodyStyle = ((EpgState) composerImpl.consume(AppTypography.h2)).bodyStyle();
                TextComposables.Text(overview, null, ThemeColors.descriptionColor(), 0L, null, null, null, 0L, null, null, NavigationDestinations.dp(21), 2, false, 3, 0,
                        null, bodyStyle, composerImpl, 384, 3126, 54266);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifierCompanion, 20), composerImpl);
            composerImpl.startReplaceableGroup(693286680);
            // Action row: buttons placed from the start and centred vertically.
            MeasurePolicy actionRowPolicy = RowLayout.rowPolicy(Arrangements.START, centerVertically, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int currentCompoundKeyHash4 = ComposerHelpers.currentCompoundKeyHash(composerImpl);
            CompositionLocalMap consumeLocals4 = composerImpl.getCurrentCompositionLocalMap();
            ComposeNodeConstructor create4 = ComposeNodeSetters.create();
            ContentRenderer materializerOf6 = LayoutKt.materializerOf(modifierCompanion);
            if (!(composerImpl.getApplier() instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(create4);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter keyHashSetter4 = androidx.media3.common.t_2.w(composerImpl, actionRowPolicy, composerImpl, consumeLocals4);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash4)) {
                ComposeUtils.rememberKeyedContent(currentCompoundKeyHash4, composerImpl, currentCompoundKeyHash4, keyHashSetter4);
            }
            materializerOf6.invoke(ComposableLambdaHost.wrap(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.startReplaceableGroup(2058660585);
            FocusRequesterHolder primaryIcon = NavigationDestinations.primaryActionIcon();
            // Only the primary button carries the caller's focusRequester, so requesting focus
            // through it lands on this button, never on the secondary one.
            Modifier primaryModifier = FocusRequesterModifierKt.focusRequester(modifierCompanion, focusRequester);
            composerImpl.startReplaceableGroup(1567497515);
            // The click runner is rebuilt when onOpen's slot reports changed (mask 0x1c00, changed
            // value 2048) or the index changes, so it always holds the current slide's index; 0
            // and 1 tell the primary and secondary runners apart.
            boolean changed10 = (dirty & 0x1c00) == 2048 | composerImpl.changed(coerceIn);
            Object rememberedValue15 = composerImpl.rememberedValue();
            if (changed10 || rememberedValue15 == empty) {
                rememberedValue15 = new OffsetActionRunner(coerceIn, 0, onOpen);
                composerImpl.updateRememberedValue(rememberedValue15);
            }
            ActionCallback actionCallback = (ActionCallback) rememberedValue15;
            Object rememberedValue16 = androidx.media3.common.t_2.n(composerImpl, 1567497460);
            // The primary focus handler is built once, bound to the primary focus state, and
            // reused as long as the slot is filled.
            ItemCallback primaryFocusHandler = (ItemCallback) (rememberedValue16 == empty ? ComposeUtils.rememberBoundHolder(mutableState2, 8, composerImpl) : rememberedValue16);
            composerImpl.endReplaceableGroup();
            // dirty >> 3 & 0xe moves actionLabel's bits from slot 1 into the card's slot 0 (text),
            // and 0x30180 adds fixed bits for the card's selected and onFocusChanged slots.
            SlideThumbnailCard(actionLabel, primaryIcon, true, actionCallback, primaryModifier, primaryFocusHandler, composerImpl, dirty >> 3 & 0xe | 0x30180, 0);
            composerImpl.startReplaceableGroup(1567497571);
            // The secondary button appears only when both a label and a handler are given; either
            // one alone is ignored.
            if (secondaryLabel != null && onSecondaryAction != null) {
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(modifierCompanion, spacing), composerImpl);
                FocusRequesterHolder secondaryIcon = NavigationDestinations.secondaryActionIcon();
                composerImpl.startReplaceableGroup(1567497972);
                // 0x1c00000 isolates onSecondaryAction's slot 7, and 8388608 is the changed value
                // 4 shifted into it.
                boolean secondaryDirty = (dirty & 0x1c00000) == 8388608;
                boolean changed11 = composerImpl.changed(coerceIn) | secondaryDirty;
                Object rememberedValue17 = composerImpl.rememberedValue();
                if (changed11 || rememberedValue17 == empty) {
                    rememberedValue17 = new OffsetActionRunner(coerceIn, 1, onSecondaryAction);
                    composerImpl.updateRememberedValue(rememberedValue17);
                }
                ActionCallback actionCallback2 = (ActionCallback) rememberedValue17;
                Object rememberedValue18 = androidx.media3.common.t_2.n(composerImpl, 1567497911);
                ItemCallback secondaryFocusHandler = (ItemCallback) (rememberedValue18 == empty ? ComposeUtils.rememberBoundHolder(mutableState3, 9, composerImpl) : rememberedValue18);
                composerImpl.endReplaceableGroup();
                // dirty >> 18 & 0xe moves secondaryLabel's slot 6 into the card's slot 0; $default
                // 16 marks the null modifier as omitted, so the card uses the plain Modifier
                // companion.
                SlideThumbnailCard(secondaryLabel, secondaryIcon, false, actionCallback2, null, secondaryFocusHandler, composerImpl, dirty >> 18 & 0xe | 0x30180, 16);
            }
            composerImpl.endReplaceableGroup();
            // A row weight must be greater than zero; a non-positive weight would throw
            // IllegalArgumentException here before any layout.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
            }
            // The weighted element has fill turned on and takes the row's leftover space; the
            // weight is capped at Float.MAX_VALUE.
            androidx.compose.foundation.layout.a_2.d(new LayoutWeightElement(RangeUtils.coerceAtMost(1.0F, Float.MAX_VALUE), true), composerImpl);
            // Indicator row: bars spaced by 6 and aligned to the top.
            SpacedArrangement indicatorSpacing = Arrangements.spacedBy(6);
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy indicatorRowPolicy = RowLayout.rowPolicy(indicatorSpacing, Alignment.TOP, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int currentCompoundKeyHash5 = ComposerHelpers.currentCompoundKeyHash(composerImpl);
            CompositionLocalMap consumeLocals5 = composerImpl.getCurrentCompositionLocalMap();
            ComposeNodeConstructor create5 = ComposeNodeSetters.create();
            ContentRenderer materializerOf7 = LayoutKt.materializerOf(modifierCompanion);
            if (!(composerImpl.getApplier() instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(create5);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter keyHashSetter5 = androidx.media3.common.t_2.w(composerImpl, indicatorRowPolicy, composerImpl, consumeLocals5);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash5)) {
                ComposeUtils.rememberKeyedContent(currentCompoundKeyHash5, composerImpl, currentCompoundKeyHash5, keyHashSetter5);
            }
            ComposeUtils.invokeMaterializer(0, materializerOf7, ComposableLambdaHost.wrap(composerImpl), composerImpl, 2058660585);
            composerImpl.startReplaceableGroup(1567498209);
            // one page indicator per slide, the current one wider and accented
            Iterator iterator = ((Iterable) FlixHeroSlide.withIndex(slides)).iterator();
            while (iterator.hasNext()) {
                // index() comes from withIndex over the slides and is compared with the clamped
                // index, so exactly one bar is marked current even if the stored index was out of
                // range.
                boolean current = ((IndexedEntry) iterator.next()).index() == coerceIn;
                // The current bar passes 26 and the others 7 to the same sizing chain; all bars
                // are clipped to rounded corners of 2.
                Modifier clip = ClipKt.clip(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.p(modifierCompanion,
                        current ? 26 : 7), 4), CornerShapes.rounded(2));
                long indicatorColor;
                if (current) {
                    indicatorColor = ThemeColors.ACCENT;
                } else {
                    int colorType = ColorValue.COLOR_TYPE;
                    // Non-current bars use indicatorColor at 22% alpha, so they stay visible but
                    // behind the accent of the current one.
                    indicatorColor = ColorValue.copy(EmptyAction3.indicatorColor(), 0.22F);
                }
                BoxLayout.Box(androidx.compose.foundation.a_2.e(clip, indicatorColor), composerImpl, 0);
            }
            // These ends close, in reverse order, the indicator row, the action row, the text
            // column and the root box; each layout closes its content group, its node and its two
            // outer groups.
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        // Registers a restart block holding the arguments as received, so the composer can rerun
        // just this function when state it read changes.
        RecomposeScope endRestartGroup2 = composerImpl.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateScope(new SlideshowScreenCoroutine(slides, actionLabel, focusRequester, onOpen, onSlideShown, modifier, secondaryLabel, onSecondaryAction, onActionFocused, $changed, $default, 0));
        }
    }

    // ─── Action button ────────────────────────────────────────────────────────

    public static void SlideThumbnailCard(String text, FocusRequesterHolder icon, boolean selected, ActionCallback onClick, Modifier modifier, ItemCallback onFocusChanged, Composer composer, int $changed, int $default) {
        // Six parameters use the same three-bits-per-slot scheme as the screen; any parameter
        // omitted through $default counts as unchanged.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1918739542);
        int dirty;
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composerImpl.changed(icon) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= composerImpl.changed(selected) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 2048 : 1024;
        }
        int modifierDefault = $default & 0x10;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(modifier) ? 16384 : 8192;
        }
        int focusDefault = $default & 0x20;
        if (focusDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & $changed) == 0) {
            dirty |= composerImpl.changedInstance(onFocusChanged) ? 131072 : 65536;
        }
        // 0x12493 tests bit 0 and the "same" bit of slots 0 to 5; the match 0x12492 needs all six
        // to be same or defaulted.
        if ((0x12493 & dirty) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = ModifierCompanion.INSTANCE;
            }
            if (focusDefault != 0) {
                // Without a focus handler the card gets DispatchingContent.INSTANCE rather than
                // null.
                onFocusChanged = DispatchingContent.INSTANCE;
            }
            // Selected and unselected cards differ in two colours: selected passes opaque white
            // and transparent, unselected white at 16% and 32% alpha; shape is rounded 8, content
            // colour ON_CARD. The flag words remap bits into FocusCard's slots: dirty >> 12 & 0xe
            // carries the modifier slot to slot 0, dirty >> 6 & 0x70 onClick to slot 1, and dirty
            // >> 3 & 0xe000 onFocusChanged to slot 4 of the second word.
            FlixHeroSlide.FocusCard(modifier, onClick, null, false, CornerShapes.rounded(8), selected ? ColorValue.WHITE : ColorValue.copy(ColorValue.WHITE, 0.16F),
                    selected ? ColorValue.TRANSPARENT : ColorValue.copy(ColorValue.WHITE, 0.32F), ThemeColors.ON_CARD, 0.0F, 0.0F, ThemeShapes.Card, false, false, null,
                    onFocusChanged, ComposerHelpers.composableLambda(composerImpl, -1585227634, new CategoryCardContent(selected, icon, text, 0)), composerImpl,
                    dirty >> 12 & 0xe | 0xc00000 | dirty >> 6 & 0x70, dirty >> 3 & 0xe000 | 0x30006, 15116);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the defaulted modifier and focus handler together with the
            // raw flags.
            endRestartGroup.block = new DimensionContent(text, icon, selected, onClick, modifier, onFocusChanged, $changed, $default);
        }
    }

    // ─── Info chip ────────────────────────────────────────────────────────────

    public static void CaptionText(int flags, Composer composer, String str) {
        // flags carries the string's change bits in slot 0; when they are absent the composer
        // compares str itself.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-270260123);
        int dirty;
        if ((flags & 6) == 0) {
            dirty = (composerImpl.changed(str) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        // (dirty & 3) == 2 holds only when str reported same and bit 0 is clear.
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Null text, or text that StringChecks.isBlank accepts, draws nothing and closes the
            // restart group early, so a missing tag leaves no chip.
            if (str == null || StringChecks.isBlank(str)) {
                RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new CaptionTextRestart(str, flags, 1);
                }
                return;
            }
            TextStyleHolder chipStyle = ((EpgState) composerImpl.consume(AppTypography.h2)).chipStyle;
            long textColor = ThemeColors.CHIP_TEXT;
            FontStyleHolder medium = FontStyleHolder.MEDIUM;
            // Chip: clipped to rounded corners of 6 with white at 14% alpha behind, then given the
            // values 10 and 4; the text uses chipStyle, medium weight and CHIP_TEXT.
            TextComposables.Text(str,
                    androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.a_2.d(ClipKt.clip(ModifierCompanion.INSTANCE,
                    CornerShapes.rounded(6)), ColorValue.copy(ColorValue.WHITE, 0.14F), Shapes.RECTANGLE), 10, 4), textColor, 0L, null, medium, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, chipStyle, composerImpl, dirty & 0xe | 0x30180, 0, 65496);
        }
        RecomposeScope endRestartGroup2 = composerImpl.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.block = new CaptionTextRestart(str, flags, 2);
        }
    }

    /**
     * Draws a star and the rating to one decimal inside a chip styled like CaptionText's.
     */
    public static void RatingText(Float f, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-954072544);
        int dirty;
        if ((flags & 6) == 0) {
            dirty = flags | (composerImpl.changed(f) ? 4 : 2);
        } else {
            dirty = flags;
        }
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Null, zero and negative ratings draw nothing. NaN is neither null nor <= 0, so it is
            // drawn and formatted as NaN.
            if (f == null || f <= 0.0F) {
                RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new RatingTextRestart(f, flags, 1);
                }
                return;
            }
            AlignmentHolder centerVertically = Alignment.CENTER_VERTICALLY;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier background = androidx.compose.foundation.a_2.d(ClipKt.clip(modifierCompanion, CornerShapes.rounded(6)),
                    ColorValue.copy(ColorValue.WHITE, 0.14F), Shapes.RECTANGLE);
            float spacing = 4;
            Modifier padded = androidx.compose.foundation.layout.a_2.q(background, 10, spacing);
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowLayout.rowPolicy(Arrangements.START, centerVertically, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalScope();
            ComposeNodeConstructor composeNodeConstructor = ComposeNodeSetters.Constructor;
            ContentRenderer materializerOf = LayoutKt.materializerOf(padded);
            if (!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelpers.setNodeValue(composerImpl, rowPolicy, ComposeNodeSetters.SetMeasurePolicy);
            ComposerHelpers.setNodeValue(composerImpl, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            ComposeNodeSetter composeNodeSetter3 = ComposeNodeSetters.SetCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                ComposeUtils.rememberKeyedContent(compoundKeyHash, composerImpl, compoundKeyHash, composeNodeSetter3);
            }
            materializerOf.invoke(new ComposableLambdaHost(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.startReplaceableGroup(2058660585);
            FocusRequesterHolder starIcon = RangeUtils.starIcon();
            long starColor = ThemeColors.STAR;
            // The star has no content description, uses the STAR colour and is sized 13.
            IconComposable.Icon(starIcon, null, androidx.compose.foundation.layout.d_2.l(modifierCompanion, 13), starColor, composerImpl, 3504, 0);
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(modifierCompanion, spacing), composerImpl);
            // Uses the default locale, one decimal and half-up rounding: 7.25f gives 7.3 and 8f
            // gives 8.0, while a locale with a comma separator gives 7,3.
            String format = String.format("%.1f", Arrays.copyOf(new Object[]{f}, 1));
            TextStyleHolder chipStyle = ((EpgState) composerImpl.consume(AppTypography.h2)).chipStyle;
            TextComposables.Text(format, null, ThemeColors.CHIP_TEXT, 0L, null, FontStyleHolder.SEMI_BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null, chipStyle, composerImpl,
                    196992, 0, 65498);
            ComposeUtils.setFlags(composerImpl, false, true, false, false);
        }
        RecomposeScope endRestartGroup2 = composerImpl.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.block = new RatingTextRestart(f, flags, 2);
        }
    }

    // ─── Image tile: moves to the next URL on error, shows initials when none is left ───

    public static void SlideThumbnail(List<String> urls, String title, Modifier modifier, Painter painter, long fontSize, Composer composer, int $changed, int $default) {
        // urls and title must be non-null; checkNotNullParameter throws a NullPointerException
        // naming the parameter otherwise.
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(title, "title");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1032670794);
        int dirty;
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (composerImpl.changed(urls) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composerImpl.changed(title) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        if (modifierDefault != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        int painterDefault = $default & 8;
        if (painterDefault != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(painter) ? 2048 : 1024;
        }
        int fontSizeDefault = $default & 0x10;
        if (fontSizeDefault != 0) {
            dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(fontSize) ? 16384 : 8192;
        }
        // 0x2493 with the match 0x2492: all five slots same or defaulted and bit 0 clear.
        if ((dirty & 0x2493) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                modifier = modifierCompanion;
            }
            if (painterDefault != 0) {
                painter = PainterDefaults.CROP;
            }
            // fontSize only sizes the initials fallback; the image branch never reads it.
            if (fontSizeDefault != 0) {
                fontSize = NavigationDestinations.dp(28);
            }
            composerImpl.startReplaceableGroup(-694826875);
            // The URL index is remembered under the urls slot: when urls is reported changed, the
            // state is rebuilt at 0 so a new list starts at its first URL, while an equal list
            // passed again keeps the current index.
            boolean urlsChanged = (dirty & 0xe) == 4;
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.Empty;
            if (urlsChanged || rememberedValue == empty) {
                rememberedValue = ComposerHelpers.mutableStateOf(0, EmptyStateProvider.INSTANCE);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            composerImpl.end(false);
            // getOrNull gives null for an empty list or an index past the end, which selects the
            // initials branch; with two URLs and index 2, url is null.
            String url = (String) ListLookup.getOrNull(((Number) mutableState.getValue()).intValue(), urls);
            AlignmentSpec center = Alignment.CENTER;
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy rememberBoxMeasurePolicy = BoxLayout.rememberBoxMeasurePolicy(center, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalScope();
            ComposeNodeConstructor composeNodeConstructor = ComposeNodeSetters.Constructor;
            ContentRenderer materializerOf = LayoutKt.materializerOf(modifier);
            if (!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelpers.setNodeValue(composerImpl, rememberBoxMeasurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            ComposerHelpers.setNodeValue(composerImpl, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            ComposeNodeSetter composeNodeSetter3 = ComposeNodeSetters.SetCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                ComposeUtils.rememberKeyedContent(compoundKeyHash, composerImpl, compoundKeyHash, composeNodeSetter3);
            }
            ComposeUtils.invokeMaterializer(0, materializerOf, new ComposableLambdaHost(composerImpl), composerImpl, 2058660585);
            if (url == null) {
                composerImpl.startReplaceableGroup(891826651);
                // Locale.ROOT keeps the upper-casing independent of the device language, so, for
                // example, a Turkish locale cannot turn a lower-case i into a dotted capital.
                String uppercase = StringUtils.take(2, title).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(uppercase, "toUpperCase(...)");
                // dirty >> 3 & 0x1c00 moves fontSize's slot 4 into slot 3, the Text font-size
                // slot.
                TextComposables.Text(uppercase, null, ThemeColors.INITIALS, fontSize, null, FontStyleHolder.SEMI_BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, dirty >> 3 & 0x1c00 | 0x30180, 0, 131026);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(891826867);
                FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                composerImpl.startReplaceableGroup(891827023);
                boolean changed = composerImpl.changed(mutableState);
                Object rememberedValue2 = composerImpl.rememberedValue();
                if (changed || rememberedValue2 == empty) {
                    // The error handler gets the index state and is rebuilt only if that state
                    // object changes; when the state is written, the tile recomposes and reads url
                    // again.
                    rememberedValue2 = new IgnoreBooleanHandler(mutableState);
                    composerImpl.updateRememberedValue(rememberedValue2);
                }
                ItemCallback onError = (ItemCallback) rememberedValue2;
                composerImpl.end(false);
                // title doubles as the content description: dirty & 0x70 forwards its change bits,
                // and dirty >> 9 & 0xe moves the painter slot into slot 0 of the second flag word.
                SingletonAsyncImageKt.AsyncImage_ylYTKUw(url, title, fillMaxSize, null, null, null, null, null, onError, null, painter, 0.0F,
                        null, 0, composerImpl, dirty & 0x70 | 0x180, dirty >> 9 & 0xe, 15096);
                composerImpl.end(false);
            }
            ComposeUtils.setFlags(composerImpl, false, true, false, false);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SlideThumbnailRestart(urls, title, modifier, painter, fontSize, $changed, $default);
        }
    }

    // ─── State readers ────────────────────────────────────────────────────────

    public static final boolean isLoading(MutableState mutableState) {
        // Unboxes the Boolean held by the state, so a state holding null would throw a
        // NullPointerException; every state passed in here is created with Boolean.FALSE.
        return (Boolean) mutableState.getValue();
    }

    public static final boolean isShown(MutableState mutableState) {
        // Same read as isLoading; the screen uses it for the primary button's focus state.
        return (Boolean) mutableState.getValue();
    }

    public static final boolean isExpanded(MutableState mutableState) {
        // Same read again; the screen uses it for the secondary button's focus state.
        return (Boolean) mutableState.getValue();
    }

    // ─── Dimmed backdrop image ────────────────────────────────────────────────

    public static void BackdropImage(List<String> list, Modifier modifier, Composer composer, int $changed, int $default) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(650131476);
        int dirty;
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // Change bits for the list and modifier follow the same slot scheme as the other
            // functions.
            dirty = $changed | (composerImpl.changed(list) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        int modifierDefault = $default & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // 0x13 with the match 0x12: list and modifier same or defaulted and bit 0 clear.
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                modifier = modifierCompanion;
            }
            composerImpl.startReplaceableGroup(-280949983);
            boolean listChanged = (dirty & 0xe) == 4;
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.Empty;
            // The index state is rebuilt at 0 whenever the list is reported changed, as in
            // SlideThumbnail.
            if (listChanged || rememberedValue == empty) {
                rememberedValue = ComposerHelpers.mutableStateOf(0, EmptyStateProvider.INSTANCE);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            composerImpl.end(false);
            // str is null for an empty list or an index past the end; then no image is requested
            // and only the dimming overlay is drawn.
            String str = (String) ListLookup.getOrNull(((Number) mutableState.getValue()).intValue(), list);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy rememberBoxMeasurePolicy = BoxLayout.rememberBoxMeasurePolicy(Alignment.TOP_START, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalScope();
            ComposeNodeConstructor composeNodeConstructor = ComposeNodeSetters.Constructor;
            ContentRenderer materializerOf = LayoutKt.materializerOf(modifier);
            if (!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelpers.setNodeValue(composerImpl, rememberBoxMeasurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            ComposerHelpers.setNodeValue(composerImpl, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
            ComposeNodeSetter composeNodeSetter3 = ComposeNodeSetters.SetCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                ComposeUtils.rememberKeyedContent(compoundKeyHash, composerImpl, compoundKeyHash, composeNodeSetter3);
            }
            ComposeUtils.invokeMaterializer(0, materializerOf, new ComposableLambdaHost(composerImpl), composerImpl, 2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            composerImpl.startReplaceableGroup(1307482291);
            if (str != null) {
                Context context = (Context) composerImpl.consume(LocalContext.CONTEXT);
                composerImpl.startReplaceableGroup(1307482383);
                // The request is remembered under the URL, so a new ImageRequest is built only
                // when the URL changes, not on every recomposition.
                boolean changed = composerImpl.changed(str);
                Object rememberedValue2 = composerImpl.rememberedValue();
                if (changed || rememberedValue2 == empty) {
                    // a very small image, enlarged as a soft background
                    rememberedValue2 = new ImageRequest.Builder(context).data(str).size(32, 48).precision(Precision.EXACT).build();
                    composerImpl.updateRememberedValue(rememberedValue2);
                }
                ImageRequest imageRequest = (ImageRequest) rememberedValue2;
                composerImpl.end(false);
                DefaultPainter crop = PainterDefaults.CROP;
                FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                composerImpl.startReplaceableGroup(1307482828);
                boolean changed2 = composerImpl.changed(mutableState);
                Object rememberedValue3 = composerImpl.rememberedValue();
                if (changed2 || rememberedValue3 == empty) {
                    // RetryOnErrorHandler is handed the index state and is rebuilt only when that
                    // state object changes.
                    rememberedValue3 = new RetryOnErrorHandler(mutableState);
                    composerImpl.updateRememberedValue(rememberedValue3);
                }
                ItemCallback onError = (ItemCallback) rememberedValue3;
                composerImpl.end(false);
                // No content description is given; the image fills the box and is cropped to it.
                SingletonAsyncImageKt.AsyncImage_ylYTKUw(imageRequest, null, fillMaxSize, null, null, null, null, null, onError, null, crop,
                        0.0F, null, 1, composerImpl, 432, 6, 6904);
            }
            composerImpl.end(false);
            // matchParentSize sizes the overlay to the box after the image is measured, without
            // adding to the box's size; SCRIM at 35% alpha darkens whatever is beneath, and it is
            // drawn even when there is no image.
            BoxLayout.Box(androidx.compose.foundation.a_2.d(boxScope.matchParentSize(modifierCompanion), ColorValue.copy(ThemeColors.SCRIM, 0.35F), Shapes.RECTANGLE), composerImpl,
                    0);
            composerImpl.end(false);
            composerImpl.end(true);
            composerImpl.end(false);
            composerImpl.end(false);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the defaulted modifier and the raw flags so a rerun takes
            // the same default path.
            endRestartGroup.block = new ListContent(list, modifier, $changed, $default, 1);
        }
    }
}
