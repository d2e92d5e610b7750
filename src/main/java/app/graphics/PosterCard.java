/*
 * Renders a poster cell that can fall back to a generated text badge. ImageOrTitle resolves its
 * defaults and decides from per-argument change bits whether it can skip; otherwise it emits a
 * centred box holding either AbbreviatedTitle or a Coil image. For a usable URL it remembers a
 * MutableState that starts at LOADING: while the state reads LOADING it shows a placeholder box,
 * and when it reads FAILED it swaps to AbbreviatedTitle. The same state is handed to the
 * remembered success and error callbacks. AbbreviatedTitle turns the name into one or two
 * upper-case characters and a palette colour chosen by hashing the name, and remembers both per
 * name.
 */
package app.graphics;

import support.ComposerHelpers;

import app.ui.TextComposables;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;


import kotlin.jvm.functions.Function1;


import android.content.Context;

import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.shape.RoundedCornerShape;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.BoxKt;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import app.ui3.ComposeUtils;

import ui.theme.ThemeColors;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.CollectionsKt;

import kotlin.text.RegexOption;
import text.StringUtils;
import kotlin.text.StringsKt;



/** Shows an item's artwork, or a coloured abbreviation of its name when there
 *  is no image or the image fails to load. */
public abstract class PosterCard {

    /**
     * Defaults are a ComposeBridge.rounded(12) shape, Fit scaling, padding 14, 26.sp text and no
     * callback. The box holds the abbreviation when imageUrl is null or blank or the load state
     * reads FAILED, and the image otherwise.
     */
    public static final void ImageOrTitle(String name, String imageUrl, Modifier modifier, Shape shape,
            ContentScale contentScale, float padding, long fontSize, Function1 onResult, Composer composer,
            int $changed, int $default) {
        Intrinsics.checkNotNullParameter(name, "name");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1975908379);
        // Each argument owns a three-bit slot in $changed and $dirty: name at 0xe, imageUrl 0x70,
        // modifier 0x380, shape 0x1c00, contentScale 0xe000, padding 0x70000, fontSize 0x380000
        // and onResult 0x1c00000. Within a slot, 1 means unchanged, 2 changed and 3 omitted, so
        // name gets 2, 4 or 6 and imageUrl gets 16, 32 or 48.
        int $dirty;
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
        Shape shape2;
        // Unlike the other omitted arguments, a defaulted shape is recorded as unchanged (1024).
        // The slot is then cleared wherever the default shape is handled below.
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
        ContentScale contentScale2;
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
            $dirty |= composerImpl.changed(padding) ? 131072 : 65536;
        }
        int defaultFontSize = $default & 0x40;
        if (defaultFontSize != 0) {
            $dirty |= 0x180000;
        } else if ((0x180000 & $changed) == 0) {
            $dirty |= composerImpl.changed(fontSize) ? 1048576 : 524288;
        }
        int defaultOnResult = $default & 0x80;
        if (defaultOnResult != 0) {
            $dirty |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            $dirty |= composerImpl.changedInstance(onResult) ? 8388608 : 4194304;
        }
        Modifier modifier2;
        Function1 onResult2;
        // Skipping needs bit 0 clear and the low bit set in all eight slots. 0x492492 = 4793490
        // holds exactly those low bits, so any slot reading 2 (changed) fails while 1 or 3 passes,
        // and the composer must also report that it is skipping.
        if (($dirty & 0x492493) == 4793490 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            modifier2 = modifier;
            onResult2 = onResult;
        } else {
            composerImpl.startDefaults();
            modifier2 = Modifier.Companion;
            // When bit 0 of $changed is set and the composer says stored defaults are still valid,
            // the incoming arguments are kept as passed. A defaulted shape still has its slot
            // cleared, as in the other branch.
            if (($changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                modifier2 = modifier;
                $dirty = ($default & 8) != 0 ? $dirty & ~0x1c00 : $dirty;
                onResult2 = onResult;
            } else {
                // Only arguments flagged in $default are replaced. Bits 2 to 7 cover modifier,
                // shape, contentScale, padding, fontSize and onResult, so $default = 0x24 swaps in
                // Modifier.Companion and padding 14 and keeps the rest.
                if (defaultModifier == 0) {
                    modifier2 = modifier;
                }
                if (($default & 8) != 0) {
                    RoundedCornerShape roundedShape = ComposeBridge.rounded(12);
                    $dirty &= ~0x1c00;
                    shape2 = roundedShape;
                }
                if (defaultContentScale != 0) {
                    contentScale2 = ContentScale.Companion.getFit();
                }
                if (defaultPadding != 0) {
                    padding = 14;
                }
                if (defaultFontSize != 0) {
                    fontSize = TextUnitKt.getSp(26);
                }
                if (defaultOnResult != 0) {
                    onResult2 = null;
                } else {
                    onResult2 = onResult;
                }
            }
            composerImpl.endDefaults();
            Modifier clipped = androidx.compose.ui.draw.a_2.b(modifier2, shape2);
            Alignment center = Alignment.Companion.getCenter();
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            Function3 content = androidx.compose.ui.layout.a_2.i(clipped);
            // Composition stops here, before any node is created, if the applier is not an
            // Applier.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // A new layout node is created only while inserting; later passes reuse the existing
            // node and only update it.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelpers.updateNode(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposerHelpers.updateNode(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written on insertion or when it differs from the value
            // remembered for it.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeUtils.updateCompoundKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeUtils.startContent(0, content, composerImpl, composerImpl, 2058660585);
            // A null or blank imageUrl goes straight to the abbreviation; no load state, request
            // or callback is remembered in that case.
            if (imageUrl != null && !StringUtils.isBlank(imageUrl)) {
                composerImpl.startReplaceableGroup(-799579030);
                composerImpl.startReplaceableGroup(-799579013);
                // imageUrlBits is read once and keys both the load state and the request. A slot
                // value of 32 means imageUrl changed, so both are rebuilt together and a new URL
                // starts from LOADING instead of keeping an earlier FAILED.
                int imageUrlBits = $dirty & 0x70;
                boolean imageUrlChanged = imageUrlBits == 32;
                Object stateValue = composerImpl.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (imageUrlChanged || stateValue == empty) {
                    stateValue = ComposerHelpers.mutableStateOf(ImageLoadState.LOADING, SnapshotStateKt.structuralEqualityPolicy());
                    composerImpl.updateRememberedValue(stateValue);
                }
                MutableState loadState = (MutableState) stateValue;
                composerImpl.endReplaceableGroup();
                // The state is read during composition, so when it becomes FAILED the next pass
                // shows the abbreviation. Its flags keep name's slot, fix the modifier slot at
                // 0x30 and move fontSize from bits 19–21 to 7–9 (0x380000 >> 12 = 0x380).
                if ((ImageLoadState) loadState.getValue() == ImageLoadState.FAILED) {
                    composerImpl.startReplaceableGroup(-799578883);
                    AbbreviatedTitle(name, androidx.compose.foundation.layout.d_2.c, fontSize, composerImpl,
                            $dirty >> 12 & 0x380 | ($dirty & 0xe | 0x30), 0);
                    composerImpl.endReplaceableGroup();
                } else {
                    composerImpl.startReplaceableGroup(-799578678);
                    composerImpl.startReplaceableGroup(-799578678);
                    // While the state is LOADING, a Box built from ThemeColors.DARK_SURFACE_2 and
                    // a rectangle shape is emitted ahead of the image in the same parent. It
                    // disappears once the state leaves LOADING.
                    if ((ImageLoadState) loadState.getValue() == ImageLoadState.LOADING) {
                        BoxKt.Box(androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.d_2.c,
                                ThemeColors.DARK_SURFACE_2, RectangleShapeKt.getRectangleShape()), composerImpl, 6);
                    }
                    composerImpl.endReplaceableGroup();
                    Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    composerImpl.startReplaceableGroup(-799578459);
                    boolean requestChanged = imageUrlBits == 32;
                    Object requestValue = composerImpl.rememberedValue();
                    // The Coil request is built from the local Context and rebuilt only when
                    // imageUrl's slot reads 32 or nothing is remembered yet.
                    if (requestChanged || requestValue == empty) {
                        requestValue = new ImageRequest.Builder(context).data(imageUrl).build();
                        composerImpl.updateRememberedValue(requestValue);
                    }
                    ImageRequest request = (ImageRequest) requestValue;
                    composerImpl.endReplaceableGroup();
                    Modifier paddedModifier = androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.d_2.c, padding);
                    composerImpl.startReplaceableGroup(-799577980);
                    // Both callbacks are rebuilt when the composer reports loadState changed or
                    // onResult's slot reads 8388608 (2 << 22). The non-short-circuit | makes
                    // changed(loadState) run on every pass, so the composer's stored values stay
                    // in the same order.
                    boolean stateChanged = composerImpl.changed(loadState);
                    int onResultBits = 0x1c00000 & $dirty;
                    boolean successChanged = stateChanged | onResultBits == 8388608;
                    Object successValue = composerImpl.rememberedValue();
                    if (successChanged || successValue == empty) {
                        // The success callback gets the possibly null onResult2 and the same
                        // loadState object read above.
                        successValue = new OnSuccessAspectRatioCallback(onResult2, loadState);
                        composerImpl.updateRememberedValue(successValue);
                    }
                    Function1 onSuccess = (Function1) successValue;
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(-799577783);
                    boolean errorChanged = composerImpl.changed(loadState) | onResultBits == 8388608;
                    Object errorValue = composerImpl.rememberedValue();
                    if (errorChanged || errorValue == empty) {
                        errorValue = new OnErrorStateCallback(onResult2, loadState);
                        composerImpl.updateRememberedValue(errorValue);
                    }
                    Function1 onError = (Function1) errorValue;
                    composerImpl.endReplaceableGroup();
                    // name is passed as the image's second argument, and the resolved contentScale
                    // and both remembered callbacks go with the request.
                    ComposeBridge.asyncImage(request, name, paddedModifier,
                            onSuccess, onError, contentScale2, composerImpl,
                            0);
                    composerImpl.endReplaceableGroup();
                }
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(-799579592);
                // With no usable URL, the abbreviation gets the same arguments and flags as the
                // FAILED branch.
                AbbreviatedTitle(name, androidx.compose.foundation.layout.d_2.c, fontSize, composerImpl,
                        $dirty >> 12 & 0x380 | ($dirty & 0xe | 0x30), 0);
                composerImpl.endReplaceableGroup();
            }
            ComposeUtils.endNode(composerImpl, false, true, false, false);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block captures the resolved modifier, shape, contentScale, padding,
            // fontSize and callback with the original $changed and $default.
            scope.updateScope(new ForwardingComposable(name, imageUrl, modifier2, shape2, contentScale2, padding,
                    fontSize, onResult2, $changed, $default));
        }
    }

    /**
     * Builds a short label and an accent colour from name, each remembered until name's slot reads
     * 4, then draws the label in bold over a gradient derived from the accent.
     */
    public static final void AbbreviatedTitle(String name, Modifier modifier, long fontSize, Composer composer,
            int $changed, int $default) {
        Intrinsics.checkNotNullParameter(name, "name");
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
            $dirty |= composerImpl.changed(fontSize) ? 256 : 128;
        }
        // 0x93 tests bit 0 and the low bits at bits 1, 4 and 7, and 146 = 0x92 requires all three
        // slots to be unchanged or omitted. For example, a changed fontSize writes 256, leaves bit
        // 7 clear and forces a full pass.
        if (($dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (defaultModifier != 0) {
                modifier2 = Modifier.Companion;
            }
            if (defaultFontSize != 0) {
                fontSize = TextUnitKt.getSp(26);
            }
            composerImpl.startReplaceableGroup(889804405);
            // nameBits keys both remembered values, so label and colour are recomputed together
            // when the name slot reads 4 and are reused otherwise.
            int nameBits = $dirty & 0xe;
            boolean nameChanged = nameBits == 4;
            Object abbreviationValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (nameChanged || abbreviationValue == empty) {
                // Drop a leading tag such as "[AB]" or "ABC:", quality markers and symbols,
                // then take initials from the remaining words.
                Pattern pattern = Pattern.compile("^\\s*[\\[(|]?\\s*[A-Z]{2,3}\\s*[\\])|:-]\\s*");
                // The prefix pattern is case-sensitive: optional whitespace and an optional
                // opening bracket or bar, then two or three capitals, then a closing bracket, bar,
                // colon or hyphen. "UK: Evening News HD" becomes "Evening News HD", while a
                // lowercase "uk:" is kept.
                String withoutPrefix = pattern.matcher(name).replaceAll("");
                RegexOption ignoreCase = RegexOption.IGNORE_CASE;
                Pattern qualityPattern = Pattern.compile(
                        "\\b(4K|UHD|FHD|HD|SD|H265|HEVC|VIP|RAW|1080P?|720P?|480P?)\\b", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                // Quality markers are removed as whole words in any case, so "Evening News HD"
                // becomes "Evening News ", but "HDTV" is kept because the word boundaries do not
                // match inside it.
                String withoutQuality = qualityPattern.matcher(withoutPrefix).replaceAll("");
                Pattern symbolPattern = Pattern.compile("[^\\p{L}\\p{N} ]");
                // Every character that is not a letter, digit or plain space, tabs included,
                // becomes a space, e.g. "Late-Night News" becomes "Late Night News".
                String lettersOnly = symbolPattern.matcher(withoutQuality).replaceAll(" ");
                String trimmed = StringUtils.trim(lettersOnly).toString();
                Pattern spacePattern = Pattern.compile("\\s+");
                StringUtils.requireNonNegativeLimit(0);
                Matcher matcher = spacePattern.matcher(trimmed);
                Iterable words;
                // With no whitespace match, the trimmed text is one word, even when it is empty.
                // Otherwise it is split at each whitespace run, and any empty pieces are left for
                // the filter below.
                if (!matcher.find()) {
                    words = CollectionsKt.listOf(trimmed.toString());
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
                // Blank pieces are dropped, so a name that cleans to nothing leaves this list
                // empty.
                ArrayList nonBlank = new ArrayList<>();
                for (Object word : words) {
                    if (!StringUtils.isBlank((String) word)) {
                        nonBlank.add(word);
                    }
                }
                String abbreviation;
                // If nothing survives cleaning, the label falls back to the first two characters
                // of the raw name, so "HD" cleans to nothing and still yields "HD". A name whose
                // first two characters are blank yields "TV".
                if (nonBlank.isEmpty()) {
                    abbreviation = StringsKt.take(name, 2).toUpperCase(Locale.ROOT);
                    if (StringUtils.isBlank(abbreviation)) {
                        abbreviation = "TV";
                    }
                } else if (nonBlank.size() == 1) {
                    abbreviation = StringsKt.take((String) nonBlank.get(0), 2).toUpperCase(Locale.ROOT);
                } else {
                    // Two or more words give the first character of each of the first two, e.g.
                    // "Evening News Live" gives "EN". Locale.ROOT keeps the upper-casing
                    // independent of the device locale.
                    abbreviation = StringsKt.take((String) nonBlank.get(0), 1)
                            .concat(StringsKt.take((String) nonBlank.get(1), 1))
                            .toUpperCase(Locale.ROOT);
                }
                abbreviationValue = abbreviation;
                composerImpl.updateRememberedValue(abbreviationValue);
            }
            String label = (String) abbreviationValue;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(889804456);
            boolean colorChanged = nameBits == 4;
            Object colorValue = composerImpl.rememberedValue();
            if (colorChanged || colorValue == empty) {
                // Pick a stable swatch from a hash of the name.
                List swatches = ThemeColors.ACCENT_PALETTE;
                // The hash runs over the raw name, not the cleaned label, so two names with the
                // same initials can get different colours.
                int length = name.length();
                int hash = 0;
                for (int index = 0; index < length; index++) {
                    // Addition binds tighter than &, so each step clears the sign bit after any
                    // int overflow and the index below stays non-negative. For example, "AB" gives
                    // 65, then 65 * 31 + 66 = 2081, which with 8 swatches picks index 1; an empty
                    // name gives 0, the first swatch.
                    hash = hash * 31 + name.charAt(index) & 0x7fffffff;
                }
                // The chosen swatch goes through ComposeBridge.packed and is remembered as a boxed
                // Long, which is unboxed below.
                long swatch = ComposeBridge.packed(swatches.get(hash % swatches.size()));
                Long swatchColor = swatch;
                composerImpl.updateRememberedValue(swatchColor);
                colorValue = swatchColor;
            }
            long accent = (Long) colorValue;
            composerImpl.endReplaceableGroup();
            // The gradient stops, in order, are the accent at 0.55 alpha, the accent at 0.16
            // alpha, and a fixed colour at 0.3 alpha, all passed to
            // ComposeBridge.diagonalGradient.
            long top = ComposeBridge.copyWithAlpha(accent, 0.55F);
            long middle = ComposeBridge.copyWithAlpha(accent, 0.16F);
            long bottom = ComposeBridge.copyWithAlpha(ColorKt.Color(4278190080L), 0.3F);
            Modifier background = androidx.compose.foundation.a_2.c(modifier2,
                    ComposeBridge.diagonalGradient(new long[]{top, middle, bottom}), null, 6);
            Alignment center = Alignment.Companion.getCenter();
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            Function3 content = androidx.compose.ui.layout.a_2.i(background);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerHelpers.updateNode(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposerHelpers.updateNode(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeUtils.updateCompoundKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeUtils.startContent(0, content, composerImpl, composerImpl, 2058660585);
            TextStyle bodyStyle = ((Typography) composerImpl.consume(TypographyKt.getLocalTypography())).getBodyLarge();
            FontWeight bold = FontWeight.Companion.getBold();
            // $dirty << 3 & 0x1c00 moves fontSize's slot from bits 7–9 into bits 10–12, which
            // matches fontSize's fourth position in this call. The text is bold, centred, in the
            // bodyLarge style, with its colour at 0.92 alpha.
            TextComposables.text(label, null, ComposeBridge.copyWithAlpha(ColorKt.Color(4294967295L), 0.92F), fontSize, null, bold,
                    null, 0L, null, ComposeBridge.centerAlign(), 0L, 0, false, 1, 0, null, bodyStyle, composerImpl,
                    $dirty << 3 & 0x1c00 | 0x30180, 3072, 56786);
            ComposeUtils.endNode(composerImpl, false, true, false, false);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the resolved modifier and fontSize alongside the caller's
            // original flag words.
            scope.updateScope(new ComposableRestart(name, modifier2, fontSize, $changed, $default, 1));
        }
    }
}
