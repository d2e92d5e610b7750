/*
 * Draws a backdrop layer: a top-start box whose two children, an optional logo and a colour layer
 * emitted after it, are both sized with matchParentSize. BackdropImage uses per-argument change
 * bits to decide whether the whole call can be skipped. It then resolves its defaults, emits the
 * box node and, only for a non-blank URL, calls LogoImage with its URL change bits forwarded
 * unchanged. LogoImage remembers one Coil ImageRequest per URL and hands it to AsyncImage.
 */
package app.graphics;

import support.ComposerHelpers;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerEmpty;
import runtime.ComposeNodeApplier;
import runtime.ComposableLambdaHost;
import runtime.CompositionLocalMap;
import runtime.RecomposeScope;

import android.content.Context;

import coil.compose.SingletonAsyncImageKt;
import coil.request.ImageRequest;
import coil.size.Precision;

import platform.LocalContext;

import uicore.Modifier;
import uicore.ModifierCompanion;
import uicore.Alignments;

import paint.ColorValue;
import paint.RectangleShapes;

import measure.MeasurePolicy;
import measure.ContentScalings;

import renderers.ContentRenderer;

import box.BoxAlignment;

import node.ComposeNodeConstructor;
import node.ComposeNodeSetters;
import node.ComposeNodeSetter;

import app.ui3.ComposeUtils;

import app.ui4.LogoUpdate;

import text.StringUtils;

public abstract class PosterBackdrop {

    /**
     * Bits 0, 1 and 2 of $default mark logoUrl, modifier and scrimColor as omitted; e.g. $default
     * = 6 keeps the given logoUrl but uses an empty modifier and black at 0.72 alpha.
     */
    public static final void BackdropImage(String logoUrl, Modifier modifier, long scrimColor, Composer composer,
            int $changed, int $default) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1880874931);
        int $dirty;
        // logoUrl's slot is bits 1–3 and holds 6 when omitted, otherwise 4 if the composer saw a
        // new value and 2 if not. modifier and scrimColor use the same codes shifted to bits 4–6
        // and 7–9, and a slot the caller already set in $changed is kept.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composerImpl.changed(logoUrl) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int defaultModifier = $default & 2;
        Modifier modifier2;
        if (defaultModifier != 0) {
            $dirty |= 0x30;
            modifier2 = modifier;
        } else if (($changed & 0x30) == 0) {
            modifier2 = modifier;
            $dirty |= composerImpl.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultScrimColor = $default & 4;
        if (defaultScrimColor != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= composerImpl.changedLong(scrimColor) ? 256 : 128;
        }
        // 0x93 tests bit 0 and the low bit of each slot, and 146 = 0x92 passes only when every
        // slot reads unchanged or omitted. For example, a new scrimColor writes 256, leaves bit 7
        // clear and forces a full pass.
        if (($dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            if (defaultModifier != 0) {
                modifier2 = emptyModifier;
            }
            // Defaults are resolved only on a full pass; a skipped call keeps what it composed
            // before.
            if (defaultScrimColor != 0) {
                scrimColor = ColorValue.copyWithAlpha(ColorValue.black, 0.72F);
            }
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxAlignment.measurePolicy(Alignments.topStart, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            ComposeNodeConstructor constructor = ComposeNodeSetters.constructor;
            ContentRenderer content = androidx.compose.ui.layout.a_2.i(modifier2);
            // Composition stops here, before any node is created or reused, if the applier is not
            // a ComposeNodeApplier.
            if (!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // A node is created only while inserting; otherwise the existing one is reused, and
            // the measure policy, locals and key hash below are updated on it.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelpers.updateNode(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            ComposerHelpers.updateNode(composerImpl, localMap, ComposeNodeSetters.setLocalMap);
            ComposeNodeSetter setKeyHash = ComposeNodeSetters.setCompoundKeyHash;
            // The key hash is written on insertion or when it differs from the remembered value.
            if (composerImpl.inserting || !NullChecks.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeUtils.updateCompoundKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeUtils.startContent(0, content, new ComposableLambdaHost(composerImpl), composerImpl, 2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            composerImpl.startReplaceableGroup(-345501595);
            // A null or blank URL emits no logo, leaving only the colour layer. $dirty & 0xe
            // forwards logoUrl's slot unchanged because logoUrl is LogoImage's first argument too.
            if (logoUrl != null && !StringUtils.isBlank(logoUrl)) {
                LogoImage(logoUrl, boxScope.matchParentSize(emptyModifier), composerImpl, $dirty & 0xe);
            }
            composerImpl.end(false);
            BoxAlignment.emptyBox(androidx.compose.foundation.a_2.d(boxScope.matchParentSize(emptyModifier), scrimColor,
                    RectangleShapes.rectangle), composerImpl, 0);
            // These end calls must stay in this count and order to match the starts above,
            // innermost first.
            composerImpl.end(false);
            composerImpl.end(true);
            composerImpl.end(false);
            composerImpl.end(false);
        }
        // When a scope is returned, its restart block stores the resolved modifier and scrimColor
        // with the caller's original flag words.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new ComposableRestart(logoUrl, modifier2, scrimColor, $changed, $default, 2);
        }
    }

    /**
     * Tracks changes for its two arguments only and has no defaults, so every caller must pass
     * both.
     */
    public static final void LogoImage(String logoUrl, Modifier modifier, Composer composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-876028457);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composerImpl.changed(logoUrl) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // 0x13 tests bit 0 and the low bits at bits 1 and 4, and 18 = 0x12 needs both slots
        // unchanged. For example, a changed logoUrl writes 4, clears bit 1 and forces a full pass.
        if (($dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Context context = (Context) composerImpl.consume(LocalContext.local);
            composerImpl.startReplaceableGroup(-801198034);
            // The request is rebuilt only when logoUrl's slot reads 4 or nothing is remembered
            // yet, so an unchanged URL reuses the same ImageRequest across passes.
            boolean urlChanged = ($dirty & 0xe) == 4;
            Object requestValue = composerImpl.rememberedValue();
            if (urlChanged || requestValue == ComposerEmpty.marker) {
                // Coil is asked for a 32 wide by 48 high image with EXACT precision.
                requestValue = new ImageRequest.Builder(context).data(logoUrl).size(32, 48)
                        .precision(Precision.EXACT).build();
                composerImpl.updateRememberedValue(requestValue);
            }
            ImageRequest request = (ImageRequest) requestValue;
            composerImpl.end(false);
            // $dirty << 3 & 0x380 moves the modifier slot from bits 4–6 into bits 7–9, which
            // matches modifier's third position in this call.
            SingletonAsyncImageKt.AsyncImage_3HmZ8SU(request, null, modifier, null, null, null, ContentScalings.crop,
                    0.0F, null, 1, composerImpl, $dirty << 3 & 0x380 | 0x180030, 440);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block captures logoUrl, modifier and the caller's original $changed.
            scope.restartBlock = new LogoUpdate(logoUrl, modifier, $changed);
        }
    }
}
