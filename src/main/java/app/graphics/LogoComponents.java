/*
 * Draws a branded header and small decorative pieces with a Compose-style runtime: a title row
 * with an optional leading mark, a rounded caption chip, an upper-cased label, and a dot whose
 * halo and alpha can animate. Each composable opens a restart group and folds its changed and
 * defaults bitmasks into a dirty mask. It skips when every parameter is reported stable and the
 * composer allows skipping; otherwise it fills in defaults and emits its content. It then
 * registers a lambda on the recompose scope so it can be re-run alone with the same arguments.
 * drawIndicator calls drawPulseHalo and withBrushBackground, and reads the shared gradient brush
 * and lazily held icon built once in the static initializer.
 */
package app.graphics;

import app.actions.AnimatedFloatState;
import app.actions.InfiniteTransitionState;
import app.actions.TransitionHelpers;

import ui.theme.EasingSpecs;
import ui.theme.ThemeColors;

import app.ui.AppTypography;
import app.ui.LocalAppTypography;
import app.ui.TextComposables;

import app.ui5.ArgBoundCallback;

import base.Lazy;
import base.Pair;

import composables.ComposerHelpers;

import content.ContentRenderer;

import font.FontWeights;

import functions.ItemCallback;

import graphics.Brush;
import graphics.ColorValue;
import graphics.ShaderBrush;

import java.util.Locale;

import layout.Arrangement;
import layout.ArrangementCompanion;
import layout.BoxAlignment;
import layout.ColumnAlignment;

import measure.BrushDrawModifier;
import measure.ContentScaleCompanion;
import measure.MeasurePolicy;

import modifier.Alignment;
import modifier.Modifier;
import modifier.ModifierCompanion;
import modifier.PlaneAlignment;
import modifier.VerticalAlignment;

import node.ComposeNodeConstructor;
import node.ComposeNodeSetter;
import node.ComposeNodeSetters;

import outlined.ApplierExt;

import platform.LocalDensityKey;

import runtime.ComposableLambdaHost;
import runtime.ComposeNodeApplier;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocalMap;
import runtime.RecomposeScope;
import runtime.RuntimeSupport;

import scale.ContentScale;

import sentinel.EmptyKey;

import shape.CornerShape;
import shape.Shapes;

import support.Builders;

import textstyle.TextStyle;

import textunit.TextMisc;

import unit.Density;
import unit.TextUnitFunctions;

import vector.Painter;

/**
 * Declared abstract and holding only static members, so it is used through its static brushes and
 * composables rather than instantiated.
 */
public abstract class LogoComponents {
    /**
     * Linear gradient through theme colors one, two and three in that order; drawIndicator paints
     * the title with it through withBrushBackground.
     */
    public static final ShaderBrush gradientBrush;
    /**
     * Radial gradient with four stops: color one at 0, two at 0.38, three at 0.7 and four at 1.0;
     * the two sizes passed after the stops are 96 by 96 and 416 by 416.
     */
    public static final ShaderBrush radialBrush;
    /**
     * Holds the logo icon factory behind a Lazy; drawIndicator reads it with getValue and casts
     * the result to Painter, so the factory must yield a Painter.
     */
    public static final Lazy indicatorState;

    static {
        // Runs once at class load, so both brushes and the lazy holder are shared by every call;
        // the first three theme colors are read into locals and reused, so both gradients start
        // with the same three colors.
        long gradientColor1 = ThemeColors.gradientColor1;
        ColorValue firstColor = new ColorValue(gradientColor1);
        long gradientColor2 = ThemeColors.gradientColor2;
        ColorValue secondColor = new ColorValue(gradientColor2);
        long gradientColor3 = ThemeColors.gradientColor3;
        gradientBrush = RuntimeSupport.linearGradientOf(Builders.listOf(new ColorValue[]{firstColor, secondColor, new ColorValue(gradientColor3)}));
        radialBrush = RuntimeSupport.radialGradientOf(new Pair[]{new Pair((Float)0.0f, new ColorValue(gradientColor1)), new Pair((Float)0.38f, new ColorValue(gradientColor2)), new Pair((Float)0.7f, new ColorValue(gradientColor3)), new Pair((Float)1.0f, new ColorValue(ThemeColors.gradientColor4))}, Builders.sizeOf(96.0f, 96.0f), Builders.sizeOf(416.0f, 416.0f), 0);
        indicatorState = Builders.lazyOf(LogoMarkIcon.iconFactory);
    }

    /**
     * Lays out a row holding an optional leading mark and the title text. Bits of defaults mark
     * omitted parameters: 1 modifier, 2 fontSize, 4 showPulse, 8 showIcon. Each parameter owns a
     * three-bit slot in changed and dirty, starting at bit 1 and moving up three bits per
     * parameter.
     */
    public static final void drawIndicator(Modifier modifier, long fontSize, boolean showPulse, boolean showIcon, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl)composer;
        // Must be matched by endRestartGroup on every path, the skip path included, or the
        // composer's group stack is left unbalanced.
        composerImpl.startRestartGroup(-1490941765);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier actualModifier;
        // A defaulted parameter gets 6 in its slot so the skip test treats it as stable; when the
        // caller left the slot at 0 the composer is asked, writing 4 for changed or 2 for same;
        // otherwise the caller's bits are kept.
        if(modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        }
        else if((changed & 6) == 0) {
            actualModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        }
        else {
            actualModifier = modifier;
            dirty = changed;
        }
        int fontSizeDefault = defaults & 2;
        if(fontSizeDefault != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x30) == 0) {
            dirty |= (composerImpl.changed(fontSize) ? 32 : 16);
        }
        int showPulseDefault = defaults & 4;
        if(showPulseDefault != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x180) == 0) {
            dirty |= (composerImpl.changed(showPulse) ? 0x100 : 0x80);
        }
        int showIconDefault = defaults & 8;
        if(showIconDefault != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0xC00) == 0) {
            dirty |= (composerImpl.changed(showIcon) ? 0x800 : 0x400);
        }
        // Skips only when bit 0 is clear and each slot has its 2-bit set. All four unchanged gives
        // 2|0x10|0x80|0x400 = 0x492 = 1170, a match; a changed fontSize puts 0x20 in place of
        // 0x10, the masked value becomes 0x482, and the row recomposes.
        if((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        }
        else {
            ModifierCompanion defaultModifier = ModifierCompanion.Default;
            if(modifierDefault != 0) {
                actualModifier = defaultModifier;
            }
            // Defaults are resolved only when not skipping: 26 sp text, pulse shown, icon hidden.
            fontSize = fontSizeDefault != 0 ? TextMisc.sp(26) : fontSize;
            if(showPulseDefault != 0) {
                showPulse = true;
            }
            if(showIconDefault != 0) {
                showIcon = false;
            }
            // The measure policy combines a spacing of 10 between children with vertical
            // centering.
            VerticalAlignment verticalAlignment = Alignment.centerVertically;
            Arrangement arrangement = ArrangementCompanion.spacedBy(10);
            composerImpl.startReplaceGroup(693286680);
            MeasurePolicy measurePolicy = ColumnAlignment.measurePolicy(arrangement, verticalAlignment, composerImpl);
            composerImpl.startReplaceGroup(-1323940314);
            // The current group number serves as the composite key hash written into the node
            // below.
            int compositeKeyHash = composerImpl.currentGroup;
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            ComposeNodeConstructor constructor = ComposeNodeSetters.constructorInstance;
            ContentRenderer content = androidx.compose.ui.layout.a_2.i(actualModifier);
            // The node can only be emitted against a ComposeNodeApplier; any other applier makes
            // this throw.
            if(!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.throwInvalidApplier();
                throw null;
            }
            composerImpl.validateNodeExpected();
            // On first composition a new node is built with the shared constructor; on later
            // passes the existing node is reused.
            if(composerImpl.inserting) {
                composerImpl.createNode(constructor);
            }
            else {
                composerImpl.useNode();
            }
            ComposerHelpers.setValue(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            ComposerHelpers.setValue(composerImpl, localMap, ComposeNodeSetters.setCompositionLocals);
            ComposeNodeSetter setKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            // The key hash is written when inserting or when the stored slot differs, so an
            // unchanged hash costs no update.
            if(composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), compositeKeyHash)) {
                ApplierExt.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            // Passes the content renderer built from actualModifier to a fresh
            // ComposableLambdaHost before the children are emitted.
            ApplierExt.invokeWithIndex(0, content, new ComposableLambdaHost(composerImpl), composerImpl, 0x7AB4AAE9);
            // showIcon wins over showPulse; with both false an empty replace group is still opened
            // so the three branches keep the same group shape.
            if(showIcon) {
                composerImpl.startReplaceGroup(336459445);
                Painter icon = (Painter)LogoComponents.indicatorState.getValue();
                Density density = (Density)composerImpl.consume(LocalDensityKey.density);
                // An unspecified fontSize cannot be scaled, so it is rejected first. With the
                // default 26 sp the derived value is 26 × 1.6 = 41.6, kept in fontSize's own unit
                // by masking its unit bits with 0xff00000000L before rescaling, then turned into
                // dp with the local density.
                if(TextMisc.isUnspecified(fontSize)) {
                    throw new IllegalArgumentException("Cannot perform operation for Unspecified type.".toString());
                }
                // Icon is sized to 1.6 times the text size
                Modifier iconModifier = androidx.compose.foundation.layout.d_2.l(defaultModifier,
                        density.toDp(TextMisc.scaledUnit(fontSize & 0xff00000000L, TextUnitFunctions.sizeValue(fontSize) * 1.6f)));
                composerImpl.startReplaceGroup(1595907091);
                PlaneAlignment center = Alignment.center;
                ContentScale fit = ContentScaleCompanion.Fit;
                // The icon is placed centered with Fit scaling and alpha 1.0.
                androidx.compose.foundation.a_2.b(Builders.toPainter(icon, composerImpl), null, iconModifier, center, fit, 1.0f, null, composerImpl, 56, 0);
                composerImpl.endReplaceGroup(false);
                composerImpl.endReplaceGroup(false);
            }
            else if(showPulse) {
                composerImpl.startReplaceGroup(336459695);
                // defaults 11 marks modifier, color and animated as omitted, so the passed null,
                // 0L and false are replaced by the default modifier, pulseColor and true; dotSize
                // 9 is kept, and its slot 0x180 marks it stable.
                drawPulseHalo(null, 0L, 9, false, composerImpl, 0x180, 11);
                composerImpl.endReplaceGroup(false);
            }
            else {
                composerImpl.startReplaceGroup(336459727);
                composerImpl.endReplaceGroup(false);
            }
            // Title style built from fontSize, the title weight and a 2 sp value.
            TextStyle titleStyle = new TextStyle(0L, fontSize, FontWeights.titleWeight, TextMisc.sp(2), 0L, 16777081);
            long textColor = ColorValue.white;
            // The title is drawn in white, with its modifier passed through withBrushBackground
            // using the shared gradientBrush.
            TextComposables.Text("NOVAVIEW", withBrushBackground(defaultModifier, LogoComponents.gradientBrush), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 390, 0, 65528);
            ApplierExt.setFlags(composerImpl, false, true, false, false);
        }

        // A null scope means nothing read here can trigger recomposition; otherwise the lambda
        // re-invokes this method with the resolved modifier and the original changed and defaults
        // masks.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if(scope != null) {
            scope.block = new ParamForwardingLambdaHeader(actualModifier, fontSize, showPulse, showIcon, changed, defaults);
        }
    }

    /**
     * Shows text in a rounded box. Defaults bits: 1 text, 2 modifier, 4 backgroundColor, 8
     * textColor, 16 backgroundBrush; slots follow the same three-bit layout as drawIndicator, up
     * to 0x6000 for the brush.
     */
    public static final void drawCaption(String text, Modifier modifier, long backgroundColor, long textColor, Brush backgroundBrush, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(1226717140);
        int dirty;
        if((defaults & 1) != 0) {
            dirty = changed | 6;
        }
        else if((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier actualModifier;
        if(modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        }
        else if((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= (composerImpl.changed(modifier) ? 32 : 16);
        }
        else {
            actualModifier = modifier;
        }
        int backgroundColorDefault = defaults & 4;
        if(backgroundColorDefault != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x180) == 0) {
            dirty |= (composerImpl.changed(backgroundColor) ? 0x100 : 0x80);
        }
        int textColorDefault = defaults & 8;
        if(textColorDefault != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0xC00) == 0) {
            dirty |= (composerImpl.changed(textColor) ? 0x800 : 0x400);
        }
        int brushDefault = defaults & 16;
        Brush actualBrush;
        if(brushDefault != 0) {
            dirty |= 0x6000;
            actualBrush = backgroundBrush;
        }
        else if((changed & 0x6000) == 0) {
            actualBrush = backgroundBrush;
            dirty |= (composerImpl.changed(backgroundBrush) ? 0x4000 : 0x2000);
        }
        else {
            actualBrush = backgroundBrush;
        }
        // Five parameters stable gives 2|0x10|0x80|0x400|0x2000 = 0x2492 = 9362, so only then,
        // with bit 0 clear, can the body be skipped.
        if((dirty & 0x2493) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        }
        else {
            Modifier defaultModifier = ModifierCompanion.Default;
            if(modifierDefault != 0) {
                actualModifier = defaultModifier;
            }
            if(backgroundColorDefault != 0) {
                // The default background is a copy of white with 0.14 passed to ColorValue.copy;
                // the default text color is plain white.
                backgroundColor = ColorValue.copy(ColorValue.white, 0.14f);
            }
            if(textColorDefault != 0) {
                textColor = ColorValue.white;
            }
            // The brush defaults to null, so a default chip falls back to backgroundColor; both
            // branches use roundedCorners(6).
            if(brushDefault != 0) {
                actualBrush = null;
            }
            // A brush, when given, replaces the plain background color
            Modifier boxModifier = androidx.compose.foundation.layout.a_2.q(actualModifier.then(actualBrush != null
                    ? androidx.compose.foundation.a_2.c(defaultModifier, actualBrush, Shapes.roundedCorners(6), 4)
                    : androidx.compose.foundation.a_2.d(defaultModifier, backgroundColor, Shapes.roundedCorners(6))), 7, 3);
            composerImpl.startReplaceGroup(733328855);
            // The box aligns its content to the top start.
            MeasurePolicy measurePolicy = BoxAlignment.boxMeasurePolicy(Alignment.topStart, false, composerImpl);
            composerImpl.startReplaceGroup(-1323940314);
            int compositeKeyHash = composerImpl.currentGroup;
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            ComposeNodeConstructor constructor = ComposeNodeSetters.constructorInstance;
            ContentRenderer content = androidx.compose.ui.layout.a_2.i(boxModifier);
            if(!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.throwInvalidApplier();
                throw null;
            }
            composerImpl.validateNodeExpected();
            if(composerImpl.inserting) {
                composerImpl.createNode(constructor);
            }
            else {
                composerImpl.useNode();
            }
            ComposerHelpers.setValue(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            ComposerHelpers.setValue(composerImpl, localMap, ComposeNodeSetters.setCompositionLocals);
            ComposeNodeSetter setKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            if(composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), compositeKeyHash)) {
                ApplierExt.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            ApplierExt.invokeWithIndex(0, content, new ComposableLambdaHost(composerImpl), composerImpl, 0x7AB4AAE9);
            // The caption style is derived from the local typography's caption style with an 0.8
            // em value.
            TextStyle baseStyle = ((AppTypography)composerImpl.consume(LocalAppTypography.key)).captionTextStyle;
            TextStyle captionStyle = TextStyle.copy(16777087, 0L, 0L, TextMisc.em(0.8), 0L, null, baseStyle, null, null, null);
            // dirty & 14 forwards the text slot unchanged, and dirty >> 3 & 0x380 moves the
            // textColor bits from 0xC00 down into Text's third slot, so Text can skip on the same
            // knowledge.
            TextComposables.Text(text, null, textColor, 0L, null, FontWeights.captionWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, captionStyle, composerImpl, dirty & 14 | 0x30000 | dirty >> 3 & 0x380, 0xC00, 57306);
            ApplierExt.setFlags(composerImpl, false, true, false, false);
        }

        RecomposeScope scope = composerImpl.endRestartGroup();
        if(scope != null) {
            scope.block = new ParamForwardingLambdaText(text, actualModifier, backgroundColor, textColor, actualBrush, changed, defaults);
        }
    }

    /**
     * Shows text upper-cased in the label style. Defaults bits: 1 text, 2 modifier, 4 color.
     */
    public static final void drawUpperCaseText(String text, Modifier modifier, long color, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(-2044306027);
        int dirty;
        if((defaults & 1) != 0) {
            dirty = changed | 6;
        }
        else if((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier actualModifier;
        if(modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        }
        else if((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= (composerImpl.changed(modifier) ? 32 : 16);
        }
        else {
            actualModifier = modifier;
        }
        int colorDefault = defaults & 4;
        if(colorDefault != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x180) == 0) {
            dirty |= (composerImpl.changed(color) ? 0x100 : 0x80);
        }
        // Three stable parameters give 2|0x10|0x80 = 0x92 = 146, the only masked value that allows
        // a skip.
        if((dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        }
        else {
            if(modifierDefault != 0) {
                actualModifier = ModifierCompanion.Default;
            }
            if(colorDefault != 0) {
                color = ThemeColors.labelColor;
            }
            // Locale.ROOT keeps the upper-casing the same on every device locale, avoiding
            // locale-specific case rules.
            String upperText = text.toUpperCase(Locale.ROOT);
            TextStyle baseStyle = ((AppTypography)composerImpl.consume(LocalAppTypography.key)).labelTextStyle;
            // The modifier (0x70) and color (0x380) slots are forwarded in place; the text slot is
            // not, since Text receives upperText, not the caller's string.
            TextComposables.Text(upperText, actualModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.copy(16777087, 0L, 0L, TextMisc.em(1.6), 0L, null, baseStyle, null, null, null), composerImpl,
                    dirty & 0x70 | dirty & 0x380, 0, 65528);
        }

        RecomposeScope scope = composerImpl.endRestartGroup();
        if(scope != null) {
            scope.block = new ParamForwardingLambdaLabel(text, actualModifier, color, changed, defaults, 0);
        }
    }

    /**
     * Draws a colored circular dot, static or pulsing. Defaults bits: 1 modifier, 2 color, 4
     * dotSize, 8 animated.
     */
    public static final void drawPulseHalo(Modifier modifier, long color, float dotSize, boolean animated, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(740688374);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier actualModifier;
        if(modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        }
        else if((changed & 6) == 0) {
            actualModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        }
        else {
            actualModifier = modifier;
            dirty = changed;
        }
        int colorDefault = defaults & 2;
        if(colorDefault != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x30) == 0) {
            dirty |= (composerImpl.changed(color) ? 32 : 16);
        }
        int sizeDefault = defaults & 4;
        if(sizeDefault != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x180) == 0) {
            dirty |= (composerImpl.changed(dotSize) ? 0x100 : 0x80);
        }
        int animatedDefault = defaults & 8;
        if(animatedDefault != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0xC00) == 0) {
            dirty |= (composerImpl.changed(animated) ? 0x800 : 0x400);
        }
        // Same skip rule as drawIndicator: 0x492 = 1170 with four stable slots.
        if((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        }
        else {
            ModifierCompanion defaultModifier = ModifierCompanion.Default;
            if(modifierDefault != 0) {
                actualModifier = defaultModifier;
            }
            if(colorDefault != 0) {
                color = ThemeColors.pulseColor;
            }
            if(sizeDefault != 0) {
                // Defaults: pulseColor, a dot size of 8, animated on.
                dotSize = 8;
            }
            if(animatedDefault != 0) {
                animated = true;
            }
            composerImpl.startReplaceGroup(-1823538825);
            // The static path emits one box and returns early, so it ends its replace group and
            // the restart group itself and registers its own scope lambda.
            if(!animated) {
                BoxAlignment.box(androidx.compose.foundation.a_2.d(androidx.compose.ui.graphics.a_2.m(androidx.compose.foundation.layout.d_2.l(actualModifier,
                        dotSize), DotLayerBlock.instance), color, Shapes.circle), composerImpl, 0);
                composerImpl.endReplaceGroup(false);
                RecomposeScope scope = composerImpl.endRestartGroup();
                if(scope != null) {
                    scope.block = new ParamForwardingLambda(actualModifier, color, dotSize, animated, changed, defaults, 0);
                }
                return;
            }
            composerImpl.endReplaceGroup(false);
            // Both animations share one infinite transition, so their cycles stay in step.
            InfiniteTransitionState transition = TransitionHelpers.rememberInfiniteTransition("pulse", composerImpl, 0);
            // Alpha runs from 0.35 to 1.0 over 1100 ms with the emphasized easing, repeating
            // without end.
            AnimatedFloatState alphaState = TransitionHelpers.animateFloat(transition, 0.35f, 1.0f, TransitionHelpers.infiniteRepeatable(TransitionHelpers.tween(1100, 0, EasingSpecs.emphasizedEasing, 2), 2, 4), "pulseAlpha", composerImpl, 29112,
                    0);
            // Halo runs from 1.0 to 2.1 over the same 1100 ms with the standard easing. With the
            // default dotSize of 8, the enclosing box gets 2.2 × 8 = 17.6, just above the halo's
            // peak of 2.1 × 8 = 16.8.
            AnimatedFloatState haloState = TransitionHelpers.animateFloat(transition, 1.0f, 2.1f, TransitionHelpers.infiniteRepeatable(TransitionHelpers.tween(1100, 0, EasingSpecs.standardEasing, 2), 1, 4), "pulseHalo", composerImpl, 29112, 0);
            // Room for the halo, which grows up to 2.1 times the dot size
            Modifier boxModifier = androidx.compose.foundation.layout.d_2.l(actualModifier, 2.2f * dotSize);
            PlaneAlignment center = Alignment.center;
            composerImpl.startReplaceGroup(733328855);
            MeasurePolicy measurePolicy = BoxAlignment.boxMeasurePolicy(center, false, composerImpl);
            composerImpl.startReplaceGroup(-1323940314);
            int compositeKeyHash = composerImpl.currentGroup;
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            ComposeNodeConstructor constructor = ComposeNodeSetters.constructorInstance;
            ContentRenderer content = androidx.compose.ui.layout.a_2.i(boxModifier);
            if(!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.throwInvalidApplier();
                throw null;
            }
            composerImpl.validateNodeExpected();
            if(composerImpl.inserting) {
                composerImpl.createNode(constructor);
            }
            else {
                composerImpl.useNode();
            }
            ComposerHelpers.setValue(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            ComposerHelpers.setValue(composerImpl, localMap, ComposeNodeSetters.setCompositionLocals);
            ComposeNodeSetter setKeyHash = ComposeNodeSetters.setCompositeKeyHash;
            if(composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), compositeKeyHash)) {
                ApplierExt.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            ApplierExt.invokeWithIndex(0, content, new ComposableLambdaHost(composerImpl), composerImpl, 0x7AB4AAE9);
            Modifier haloModifier = androidx.compose.foundation.layout.d_2.l(defaultModifier, dotSize);
            composerImpl.startReplaceGroup(117130339);
            // The halo callback is remembered in the slot table and rebuilt only when haloState
            // differs or the slot is still empty, so recompositions reuse the same instance.
            boolean haloChanged = composerImpl.changed(haloState);
            Object haloBlock = composerImpl.nextSlot();
            EmptyKey emptyKey = RuntimeSupport.emptyKey;
            if(haloChanged || haloBlock == emptyKey) {
                haloBlock = new ArgBoundCallback(haloState, 2);
                composerImpl.updateRememberedValue(haloBlock);
            }
            ItemCallback haloLayer = (ItemCallback)haloBlock;
            composerImpl.endReplaceGroup(false);
            Modifier haloLayered = androidx.compose.ui.graphics.a_2.m(haloModifier, haloLayer);
            CornerShape circle = Shapes.circle;
            // The halo is emitted before the dot, with the same color and circle shape.
            BoxAlignment.box(androidx.compose.foundation.a_2.d(haloLayered, color, circle), composerImpl, 0);
            Modifier dotModifier = androidx.compose.foundation.layout.d_2.l(defaultModifier, dotSize);
            composerImpl.startReplaceGroup(117130661);
            boolean alphaChanged = composerImpl.changed(alphaState);
            Object alphaBlock = composerImpl.nextSlot();
            if(alphaChanged || alphaBlock == emptyKey) {
                // Same remember pattern for the alpha callback, keyed on alphaState.
                alphaBlock = new ArgBoundCallback(alphaState, 3);
                composerImpl.updateRememberedValue(alphaBlock);
            }
            ItemCallback alphaLayer = (ItemCallback)alphaBlock;
            composerImpl.endReplaceGroup(false);
            BoxAlignment.box(androidx.compose.foundation.a_2.d(androidx.compose.ui.graphics.a_2.m(dotModifier, alphaLayer), color, circle), composerImpl, 0);
            // These closings unwind the node and the groups opened for the box, in reverse order,
            // before the restart group ends.
            composerImpl.endReplaceGroup(false);
            composerImpl.endReplaceGroup(true);
            composerImpl.endReplaceGroup(false);
            composerImpl.endReplaceGroup(false);
        }

        RecomposeScope scope = composerImpl.endRestartGroup();
        if(scope != null) {
            scope.block = new ParamForwardingLambda(actualModifier, color, dotSize, animated, changed, defaults, 1);
        }
    }

    /**
     * Wraps modifier in two layers: one configured with 0.99f among its arguments, then a
     * BrushDrawModifier carrying the brush; drawIndicator uses it with gradientBrush for the
     * title.
     */
    public static final Modifier withBrushBackground(Modifier modifier, Brush brush) {
        return androidx.compose.ui.draw.a_2.f(androidx.compose.ui.graphics.a_2.n(modifier, 0.0f, 0.0f, 0.99f, 0.0f, null,
                false, 131067), new BrushDrawModifier(14, brush));
    }
}
