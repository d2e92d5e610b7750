package app.graphics;

import support.ComposerHelpers;

import app.ui.TextComposables;
import app.ui.AppTypography;
import app.ui.LocalAppTypography;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerEmpty;
import runtime.ComposeNodeApplier;
import runtime.ComposableLambdaHost;
import runtime.MutableState;
import runtime.EqualityPolicy;
import runtime.CompositionLocalMap;
import runtime.RecomposeScope;

import app.sync.RegexFlags;

import app.ui.callbacks.ItemCallback;

import sentinel.EmptyKey;

import android.content.Context;

import coil.compose.SingletonAsyncImageKt;
import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import platform.LocalContext;

import uicore.Modifier;
import uicore.ModifierCompanion;
import uicore.Alignment;
import uicore.Alignments;

import paint.ShapeStyle;
import paint.RectangleShapes;
import paint.ColorValue;
import paint.GradientBrush;

import measure.ContentScaling;
import measure.ContentScalings;
import measure.MeasurePolicy;

import shapes.RoundedShape;
import shapes.RoundedShapes;

import units.TextUnits;

import renderers.ContentRenderer;

import box.BoxAlignment;

import node.ComposeNodeConstructor;
import node.ComposeNodeSetters;
import node.ComposeNodeSetter;

import app.ui3.ComposeUtils;

import ui.theme.ThemeColors;

import typography.TextStyleSpec;

import fontstyle.FontWeightValue;

import collections.Lists;

import text.RegexOption;
import text.StringUtils;
import text.StringPrefix;

import geometry.OffsetDefaults;

import textstyle.TextAlignment;

/** Shows an item's artwork, or a coloured abbreviation of its name when there
 *  is no image or the image fails to load. */
public abstract class PosterCard {

    /**
     * Draws the artwork when imageUrl is non-blank, swapping to AbbreviatedTitle once the load
     * fails. With no URL it draws AbbreviatedTitle straight away. Only name is required to be
     * non-null.
     */
    public static final void ImageOrTitle(String name, String imageUrl, Modifier modifier, ShapeStyle shape,
            ContentScaling contentScale, float padding, long fontSize, ItemCallback onResult, Composer composer,
            int $changed, int $default) {
        NullChecks.checkParameter(name, "name");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1975908379);
        int $dirty;
        // Each parameter has a two-bit slot in $dirty. 4 means changed and 2 means unchanged
        // (shifted per slot). A defaulted parameter is marked with both bits, so it counts as
        // static.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composerImpl.changed(name) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= composerImpl.changed(imageUrl) ? 32 : 16;
        }
        int defaultModifier = $default & 4;
        if (defaultModifier != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        ShapeStyle shape2;
        // For shape only the caller's $changed bits decide whether it is compared. A defaulted
        // shape is recorded as unchanged (1024) and is never compared.
        if (($changed & 0xc00) == 0) {
            int shapeBits;
            if (($default & 8) == 0) {
                shape2 = shape;
                if (composerImpl.changed(shape)) {
                    shapeBits = 2048;
                } else {
                    shapeBits = 1024;
                }
            } else {
                shape2 = shape;
                shapeBits = 1024;
            }
            $dirty |= shapeBits;
        } else {
            shape2 = shape;
        }
        int defaultContentScale = $default & 0x10;
        ContentScaling contentScale2;
        if (defaultContentScale != 0) {
            $dirty |= 0x6000;
            contentScale2 = contentScale;
        } else if (($changed & 0x6000) == 0) {
            contentScale2 = contentScale;
            $dirty |= composerImpl.changed(contentScale) ? 16384 : 8192;
        } else {
            contentScale2 = contentScale;
        }
        int defaultPadding = $default & 0x20;
        if (defaultPadding != 0) {
            $dirty |= 0x30000;
        } else if ((0x30000 & $changed) == 0) {
            $dirty |= composerImpl.changedFloat(padding) ? 131072 : 65536;
        }
        int defaultFontSize = $default & 0x40;
        if (defaultFontSize != 0) {
            $dirty |= 0x180000;
        } else if ((0x180000 & $changed) == 0) {
            $dirty |= composerImpl.changedLong(fontSize) ? 1048576 : 524288;
        }
        int defaultOnResult = $default & 0x80;
        if (defaultOnResult != 0) {
            $dirty |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            $dirty |= composerImpl.changedInstance(onResult) ? 8388608 : 4194304;
        }
        Modifier modifier2;
        ItemCallback onResult2;
        // Skipping needs every slot to read "unchanged". 0x492493 masks the low bit of each slot,
        // and 4793490 is that mask with bit 0 cleared. A changed parameter sets the upper bit
        // instead, so the comparison fails.
        if (($dirty & 0x492493) == 4793490 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            modifier2 = modifier;
            onResult2 = onResult;
        } else {
            composerImpl.startDefaults();
            modifier2 = ModifierCompanion.INSTANCE;
            // Bit 0 of $changed means the defaults were already resolved by an earlier
            // composition. The passed values are then reused and the defaults block is not run
            // again.
            if (($changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                modifier2 = modifier;
                // A defaulted shape has its slot bits cleared, so later stages do not read the
                // placeholder as a value the caller supplied.
                $dirty = ($default & 8) != 0 ? $dirty & ~0x1c00 : $dirty;
                onResult2 = onResult;
            } else {
                if (defaultModifier == 0) {
                    modifier2 = modifier;
                }
                if (($default & 8) != 0) {
                    // Default shape is a 12-unit rounded corner. It is applied before the clip
                    // below, so the artwork and the fallback share the same outline.
                    RoundedShape roundedShape = RoundedShapes.rounded(12);
                    $dirty &= ~0x1c00;
                    shape2 = roundedShape;
                }
                if (defaultContentScale != 0) {
                    contentScale2 = ContentScalings.fit;
                }
                if (defaultPadding != 0) {
                    // Default inset around the loaded image is 14. The fallback title is not
                    // padded.
                    padding = 14;
                }
                if (defaultFontSize != 0) {
                    fontSize = TextUnits.sp(26);
                }
                if (defaultOnResult != 0) {
                    onResult2 = null;
                } else {
                    onResult2 = onResult;
                }
            }
            composerImpl.endDefaults();
            // The clip is applied to the caller's modifier, so the shape also cuts off the loading
            // box and the fallback gradient.
            Modifier clipped = androidx.compose.ui.draw.a_2.b(modifier2, shape2);
            Alignment center = Alignments.center;
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxAlignment.measurePolicy(center, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            ComposeNodeConstructor constructor = ComposeNodeSetters.constructor;
            ContentRenderer content = androidx.compose.ui.layout.a_2.i(clipped);
            // The node can only be emitted into a ComposeNodeApplier. Any other applier stops
            // composition here.
            if (!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelpers.updateNode(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            ComposerHelpers.updateNode(composerImpl, localMap, ComposeNodeSetters.setLocalMap);
            ComposeNodeSetter setKeyHash = ComposeNodeSetters.setCompoundKeyHash;
            if (composerImpl.inserting || !NullChecks.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeUtils.updateCompoundKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeUtils.startContent(0, content, new ComposableLambdaHost(composerImpl), composerImpl, 2058660585);
            // A null, empty or whitespace-only URL goes straight to the abbreviation and never
            // starts a request.
            if (imageUrl != null && !StringUtils.isBlank(imageUrl)) {
                composerImpl.startReplaceableGroup(-799579030);
                composerImpl.startReplaceableGroup(-799579013);
                // Bits 0x70 are imageUrl's slot. A value of 32 means the URL changed, so the load
                // state resets to LOADING and the request is rebuilt. A failure for an old URL
                // therefore does not stick to a new one.
                int imageUrlBits = $dirty & 0x70;
                boolean imageUrlChanged = imageUrlBits == 32;
                Object stateValue = composerImpl.rememberedValue();
                EmptyKey empty = ComposerEmpty.marker;
                if (imageUrlChanged || stateValue == empty) {
                    stateValue = ComposerHelpers.mutableStateOf(ImageLoadState.LOADING, EqualityPolicy.instance);
                    composerImpl.updateRememberedValue(stateValue);
                }
                MutableState loadState = (MutableState) stateValue;
                composerImpl.end(false);
                // FAILED is final for this URL. The image is dropped and the abbreviation fills
                // the box.
                if ((ImageLoadState) loadState.getValue() == ImageLoadState.FAILED) {
                    composerImpl.startReplaceableGroup(-799578883);
                    // $dirty >> 12 & 0x380 moves fontSize's slot (bits 19–20) into
                    // AbbreviatedTitle's third slot. The modifier is passed as static (0x30), and
                    // name keeps its own bits.
                    AbbreviatedTitle(name, androidx.compose.foundation.layout.d_2.c, fontSize, composerImpl,
                            $dirty >> 12 & 0x380 | ($dirty & 0xe | 0x30), 0);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceableGroup(-799578678);
                    composerImpl.startReplaceableGroup(-799578678);
                    // While LOADING, a filled box in the loading colour is drawn behind the image,
                    // so the card never shows empty.
                    if ((ImageLoadState) loadState.getValue() == ImageLoadState.LOADING) {
                        BoxAlignment.emptyBox(androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.d_2.c,
                                ThemeColors.loadingBackground, RectangleShapes.rectangle), composerImpl, 6);
                    }
                    composerImpl.end(false);
                    Context context = (Context) composerImpl.consume(LocalContext.local);
                    composerImpl.startReplaceableGroup(-799578459);
                    boolean requestChanged = imageUrlBits == 32;
                    Object requestValue = composerImpl.rememberedValue();
                    if (requestChanged || requestValue == empty) {
                        requestValue = new ImageRequest.Builder(context).data(imageUrl).build();
                        composerImpl.updateRememberedValue(requestValue);
                    }
                    ImageRequest request = (ImageRequest) requestValue;
                    composerImpl.end(false);
                    Modifier paddedModifier = androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.d_2.c, padding);
                    composerImpl.startReplaceableGroup(-799577980);
                    // The success and error callbacks close over loadState and onResult2. They are
                    // rebuilt when either one changes, so stale callbacks do not write to an old
                    // state.
                    boolean stateChanged = composerImpl.changed(loadState);
                    int onResultBits = 0x1c00000 & $dirty;
                    boolean successChanged = stateChanged | onResultBits == 8388608;
                    Object successValue = composerImpl.rememberedValue();
                    if (successChanged || successValue == empty) {
                        successValue = new OnSuccessAspectRatioCallback(onResult2, loadState);
                        composerImpl.updateRememberedValue(successValue);
                    }
                    ItemCallback onSuccess = (ItemCallback) successValue;
                    composerImpl.end(false);
                    composerImpl.startReplaceableGroup(-799577783);
                    boolean errorChanged = composerImpl.changed(loadState) | onResultBits == 8388608;
                    Object errorValue = composerImpl.rememberedValue();
                    if (errorChanged || errorValue == empty) {
                        errorValue = new OnErrorStateCallback(onResult2, loadState);
                        composerImpl.updateRememberedValue(errorValue);
                    }
                    ItemCallback onError = (ItemCallback) errorValue;
                    composerImpl.end(false);
                    // contentScale defaults to fit. name is passed as the image's content
                    // description.
                    SingletonAsyncImageKt.AsyncImage_ylYTKUw(request, name, paddedModifier, null, null, null, null,
                            onSuccess, onError, null, contentScale2, 0.0F, null, 0, composerImpl,
                            $dirty << 3 & 0x70, $dirty >> 12 & 0xe, 14968);
                    composerImpl.end(false);
                }
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-799579592);
                AbbreviatedTitle(name, androidx.compose.foundation.layout.d_2.c, fontSize, composerImpl,
                        $dirty >> 12 & 0x380 | ($dirty & 0xe | 0x30), 0);
                composerImpl.end(false);
            }
            ComposeUtils.endNode(composerImpl, false, true, false, false);
        }
        // The restart block holds the resolved values, and $changed and $default are passed back
        // unchanged. A recomposition therefore follows the same default paths.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new PosterCardRestart(name, imageUrl, modifier2, shape2, contentScale2, padding,
                    fontSize, onResult2, $changed, $default);
        }
    }

    /**
     * Draws a two-letter label on a gradient built from a colour picked from name. Both the label
     * and the colour are remembered until name changes.
     */
    public static final void AbbreviatedTitle(String name, Modifier modifier, long fontSize, Composer composer,
            int $changed, int $default) {
        NullChecks.checkParameter(name, "name");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-41262959);
        int $dirty;
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composerImpl.changed(name) ? 4 : 2) | $changed;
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
        int defaultFontSize = $default & 4;
        if (defaultFontSize != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= composerImpl.changedLong(fontSize) ? 256 : 128;
        }
        // 0x93 checks the low bits of the three slots. 146 means all three are unchanged.
        if (($dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (defaultModifier != 0) {
                modifier2 = ModifierCompanion.INSTANCE;
            }
            if (defaultFontSize != 0) {
                fontSize = TextUnits.sp(26);
            }
            composerImpl.startReplaceableGroup(889804405);
            int nameBits = $dirty & 0xe;
            boolean nameChanged = nameBits == 4;
            Object abbreviationValue = composerImpl.rememberedValue();
            EmptyKey empty = ComposerEmpty.marker;
            if (nameChanged || abbreviationValue == empty) {
                // Drop a leading tag such as "[AB]" or "ABC:", quality markers and symbols,
                // then take initials from the remaining words.
                Pattern pattern = Pattern.compile("^\\s*[\\[(|]?\\s*[A-Z]{2,3}\\s*[\\])|:-]\\s*");
                String withoutPrefix = pattern.matcher(name).replaceAll("");
                RegexOption ignoreCase = RegexOption.IGNORE_CASE;
                Pattern qualityPattern = Pattern.compile(
                        "\\b(4K|UHD|FHD|HD|SD|H265|HEVC|VIP|RAW|1080P?|720P?|480P?)\\b", RegexFlags.toFlags(2));
                String withoutQuality = qualityPattern.matcher(withoutPrefix).replaceAll("");
                Pattern symbolPattern = Pattern.compile("[^\\p{L}\\p{N} ]");
                // Symbols become spaces rather than being removed, so "Foo-Bar" still splits into
                // two words.
                String lettersOnly = symbolPattern.matcher(withoutQuality).replaceAll(" ");
                String trimmed = StringUtils.trim(lettersOnly).toString();
                Pattern spacePattern = Pattern.compile("\\s+");
                StringUtils.requireNonNegativeLimit(0);
                Matcher matcher = spacePattern.matcher(trimmed);
                Iterable words;
                // With no whitespace the whole trimmed string is a single word. This includes the
                // empty string, which the blank filter then drops.
                if (!matcher.find()) {
                    words = Lists.singletonList(trimmed.toString());
                } else {
                    ArrayList parts = new ArrayList<>(10);
                    int start = 0;
                    do {
                        parts.add(trimmed.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    parts.add(trimmed.subSequence(start, trimmed.length()).toString());
                    words = parts;
                }
                ArrayList nonBlank = new ArrayList<>();
                for (Object word : words) {
                    if (!StringUtils.isBlank((String) word)) {
                        nonBlank.add(word);
                    }
                }
                String abbreviation;
                // Every word was stripped, for example "[HD] 4K". The label falls back to the
                // first two characters of the raw name, or "TV" if those are blank.
                if (nonBlank.isEmpty()) {
                    abbreviation = StringPrefix.take(2, name).toUpperCase(Locale.ROOT);
                    if (StringUtils.isBlank(abbreviation)) {
                        abbreviation = "TV";
                    }
                } else if (nonBlank.size() == 1) {
                    // A single word gives its first two letters: "Matrix" gives "MA".
                    abbreviation = StringPrefix.take(2, (String) nonBlank.get(0)).toUpperCase(Locale.ROOT);
                } else {
                    // Two or more words give the initials of the first two: "the big show" gives
                    // "TB".
                    abbreviation = StringPrefix.take(1, (String) nonBlank.get(0))
                            .concat(StringPrefix.take(1, (String) nonBlank.get(1)))
                            .toUpperCase(Locale.ROOT);
                }
                abbreviationValue = abbreviation;
                composerImpl.updateRememberedValue(abbreviationValue);
            }
            String label = (String) abbreviationValue;
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(889804456);
            boolean colorChanged = nameBits == 4;
            Object colorValue = composerImpl.rememberedValue();
            if (colorChanged || colorValue == empty) {
                // Pick a stable swatch from a hash of the name.
                List swatches = ThemeColors.swatches;
                int length = name.length();
                int hash = 0;
                for (int index = 0; index < length; index++) {
                    // Masking with 0x7fffffff after each step keeps hash non-negative, so the
                    // modulo below is a valid index. The same name always maps to the same swatch.
                    hash = hash * 31 + name.charAt(index) & 0x7fffffff;
                }
                long swatch = ((ColorValue) swatches.get(hash % ThemeColors.swatches.size())).value;
                ColorValue swatchColor = new ColorValue(swatch);
                composerImpl.updateRememberedValue(swatchColor);
                colorValue = swatchColor;
            }
            long accent = ((ColorValue) colorValue).value;
            composerImpl.end(false);
            // Gradient runs from 55% accent through 16% accent to 30% black. It goes from offset
            // zero to infinite, which is a diagonal across the whole box.
            long top = ColorValue.copyWithAlpha(accent, 0.55F);
            ColorValue topColor = new ColorValue(top);
            long middle = ColorValue.copyWithAlpha(accent, 0.16F);
            ColorValue middleColor = new ColorValue(middle);
            long bottom = ColorValue.copyWithAlpha(ColorValue.black, 0.3F);
            List gradientColors = Lists.listOf(new ColorValue[]{topColor, middleColor, new ColorValue(bottom)});
            long gradientStart = OffsetDefaults.zero;
            long gradientEnd = OffsetDefaults.infinite;
            Modifier background = androidx.compose.foundation.a_2.c(modifier2,
                    new GradientBrush(gradientColors, null, gradientStart, gradientEnd, 0), null, 6);
            Alignment center = Alignments.center;
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxAlignment.measurePolicy(center, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            ComposeNodeConstructor constructor = ComposeNodeSetters.constructor;
            ContentRenderer content = androidx.compose.ui.layout.a_2.i(background);
            if (!(composerImpl.applier instanceof ComposeNodeApplier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelpers.updateNode(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            ComposerHelpers.updateNode(composerImpl, localMap, ComposeNodeSetters.setLocalMap);
            ComposeNodeSetter setKeyHash = ComposeNodeSetters.setCompoundKeyHash;
            if (composerImpl.inserting || !NullChecks.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeUtils.updateCompoundKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeUtils.startContent(0, content, new ComposableLambdaHost(composerImpl), composerImpl, 2058660585);
            TextStyleSpec bodyStyle = ((AppTypography) composerImpl.consume(LocalAppTypography.key)).bodyStyle;
            FontWeightValue bold = FontWeightValue.bold;
            TextComposables.text(label, null, ColorValue.copyWithAlpha(ColorValue.white, 0.92F), fontSize, null, bold,
                    null, 0L, null, new TextAlignment(3), 0L, 0, false, 1, 0, null, bodyStyle, composerImpl,
                    $dirty << 3 & 0x1c00 | 0x30180, 3072, 56786);
            ComposeUtils.endNode(composerImpl, false, true, false, false);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Tag 1 tells ComposableRestart to re-invoke AbbreviatedTitle.
            scope.restartBlock = new ComposableRestart(name, modifier2, fontSize, $changed, $default, 1);
        }
    }
}
