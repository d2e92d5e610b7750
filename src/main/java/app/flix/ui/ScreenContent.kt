/*
 * Renders one of many small UI pieces, such as confirm buttons, text fields or a PIN column,
 * chosen by screenIndex. Every piece reads or writes the same nameState. A caller builds a
 * ScreenContent with a state holder and an index, then invokes it as a two-argument function.
 * Indices 8 and 23 store a pair of strings in the state. All other indices treat the arguments as
 * a Composer and an int flag word and emit UI. Each UI branch caches its click or change callback
 * in the composer's slot table inside its own replaceable group, so recomposition reuses that
 * callback, and text fields show the state's current String.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.actions.ActionCallback
import app.actions.KeyboardConfig
import app.ui3.ComposeUtils
import app.folders.FolderDialogLabels
import app.input.MaskedInput
import app.profiles.ProfileDialogLabels
import app.profiles.ProfileFieldKeys
import app.server.setup.ServerSetupKeys
import app.server.setup.ServerSetupLabels
import app.settings.ui.SettingsDialogLabels
import app.settings.ui.SettingsFieldKeys
import app.settings.ui.SettingsMenuLabels
import app.ui.TextComposables
import app.typography.TextLabels
import app.typography.TypeScale
import app.typography.TypeScaleProvider
import app.ui.home.HomeScreenKt
import kotlin.jvm.internal.Lambda
import ui.theme.ThemeColors

/**
 * Several two-argument lambdas sharing one class; [screenIndex] selects which body runs.
 */
class ScreenContent(
    @JvmField val nameState: MutableState<Any?>,
    @JvmField val screenIndex: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Replaces the state's value with a Pair of the two strings, so anything reading nameState
     * afterwards gets a Pair, not a String. Another ScreenContent that shares this nameState and
     * renders a text field would then fail its String cast.
     */
    fun setMarkerName(
        marker: String,
        catName: String,
    ) {
        when (screenIndex) {
            8 -> {
                nameState.value = Pair(marker, catName)
            }

            else -> {
                nameState.value = Pair(marker, catName)
            }
        }
    }

  /**
   * Entry point reached through Function2. The arguments arrive untyped, so the branch is chosen
   * by index first and the arguments are then cast to what that branch needs. A mismatched type,
   * such as a non-Number second argument for a UI index, throws ClassCastException. Example: index
   * 3 with (composer, 0) goes to the composable overload with p2 = 0.
   */
  override operator fun invoke(p1: Any?, p2: Any?) {
    when {
      (screenIndex == 8) -> setMarkerName(p1 as String, p2 as String)
      (screenIndex == 23) -> setMarkerName(p1 as String, p2 as String)
      else -> invoke(p1 as Composer, (p2 as Number).toInt())
    }
  }

  /**
   * Emits this index's UI into p1. Every branch except 15 opens a replaceable group with a fixed
   * key and reads the remembered slot. It builds a callback only when the slot is Composer.Empty,
   * or, for some text fields, when p1.changed(nameState) is true. It then closes the group and
   * calls the composable with the callback.
   */
  @Suppress("UNCHECKED_CAST")
  operator fun invoke(p1: Composer, p2: Int) {
    // Skips the body only when the low two bits of p2 equal 2 and the composer reports it may
    // skip. Example: p2 = 6 gives 6 and 3 = 2, so the body is skipped while skipping; p2 = 1 gives
    // 1, so the body always runs.
    if ((p2 and 3) == 2 && p1.skipping) {
      // Moves the composer past this group's slots so the slot table stays aligned with what was
      // emitted last time, then returns without emitting anything.
      p1.skipToGroupEnd()
      return
    }
    when {
      (screenIndex == 0) -> {
        // The cached click callback lives in this group. The slot read and endReplaceableGroup
        // must both come before ActionCallback emits, so the cache sits at the same slot on every
        // recomposition.
        p1.startReplaceableGroup(-1241202194)
        val remembered = p1.rememberedValue()
        // On first composition the slot is Composer.Empty and a callback bound to nameState is
        // made. Later compositions reuse the stored object, so the button keeps the same callback
        // instance.
        val onClick = (if (remembered === Composer.Empty)
          ComposeUtils.rememberHolder(holder = nameState, lambdaId = 2, c = p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        // Across the button branches only the callback, the label and the composer change. Every
        // other argument is the same constant in each branch except 20, which also passes a
        // modifier.
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          ScreenButtonLabels.firstLabel, p1, 805306374, 510)
      }

      (screenIndex == 1) -> {
        p1.startReplaceableGroup(88376209)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          ComposeUtils.rememberHolder(holder = nameState, lambdaId = 4, c = p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          ScreenButtonLabels.secondLabel, p1, 805306374, 510)
      }

      (screenIndex == 2) -> {
        p1.startReplaceableGroup(88377488)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          ComposeUtils.rememberHolder(holder = nameState, lambdaId = 6, c = p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          ScreenButtonLabels.thirdLabel, p1, 805306374, 510)
      }

      (screenIndex == 3) -> {
        // Reads the text before the group opens. The cast requires nameState to hold a String, so
        // a Pair stored by setMarkerName would throw here.
        val value = nameState.value as String
        p1.startReplaceableGroup(88376871)
        // changed compares nameState with the holder seen at this position last time and records
        // it in a slot. If a different holder arrives, a fresh setter is built, so edits are not
        // handed to a setter made for the old one. It is called before rememberedValue so both
        // slots are read in the same order every time.
        val changed = p1.changed(nameState)
        val remembered = p1.rememberedValue()
        // Rebuilt when the holder changed or nothing is cached yet. On first run the slot is
        // Empty, so a setter is made even if changed is false.
        val onValueChange = (if (changed || remembered === Composer.Empty)
          ComposeUtils.rememberTextSetter(nameState, 18, p1) else remembered) as (String) -> Unit
        p1.endReplaceableGroup()
        // The field gets the text read above and the cached setter; this branch itself never
        // writes to nameState.
        TextComposables.TextField(value, onValueChange,
          androidx.compose.foundation.layout.d_2.e(Modifier, 1.0f), null, null, false, false, false, null,
          null, null, null, null, null, null, p1, 384, 0, 32760)
      }

      (screenIndex == 4) -> {
        p1.startReplaceableGroup(88380516)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          ComposeUtils.rememberHolder(holder = nameState, lambdaId = 8, c = p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          ScreenButtonLabels.fourthLabel, p1, 805306374, 510)
      }

      (screenIndex == 5) -> {
        // Same cached-click pattern as branch 0, but the callback comes from a different helper
        // and the label is a folder label.
        p1.startReplaceableGroup(2134112249)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.s(nameState, 23, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          FolderDialogLabels.fourthLabel, p1, 805306374, 510)
      }

      (screenIndex == 6) -> {
        p1.startReplaceableGroup(2134116243)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.s(nameState, 25, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          FolderDialogLabels.fifthLabel, p1, 805306374, 510)
      }

      (screenIndex == 7) -> {
        p1.startReplaceableGroup(2134121578)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.s(nameState, 27, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          FolderDialogLabels.sixthLabel, p1, 805306374, 510)
      }

      (screenIndex == 9) -> {
        p1.startReplaceableGroup(-1531000876)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.t(nameState, 14, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          FolderDialogLabels.firstLabel, p1, 805306374, 510)
      }

      (screenIndex == 10) -> {
        p1.startReplaceableGroup(2134107901)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.t(nameState, 16, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          FolderDialogLabels.secondLabel, p1, 805306374, 510)
      }

      (screenIndex == 11) -> {
        // Unlike branch 13, this field rebuilds its setter whenever nameState is a different
        // holder.
        val value = nameState.value as String
        p1.startReplaceableGroup(2134107094)
        val changed = p1.changed(nameState)
        val remembered = p1.rememberedValue()
        val onValueChange = (if (changed || remembered === Composer.Empty)
          ComposeUtils.rememberBoundHolder(holder = nameState, lambdaId = 15, c = p1) else remembered) as (String) -> Unit
        p1.endReplaceableGroup()
        TextComposables.TextField(value, onValueChange,
          androidx.compose.foundation.layout.d_2.e(Modifier, 1.0f), null, null, false, false, false, null,
          null, null, null, null, null, null, p1, 384, 0, 32760)
      }

      (screenIndex == 12) -> {
        p1.startReplaceableGroup(-1530998372)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.t(nameState, 18, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          FolderDialogLabels.thirdLabel, p1, 805306374, 510)
      }

      (screenIndex == 13) -> {
        // The modifier is built before the group opens, so it is not part of the cached slot.
        val value = nameState.value as String
        val fieldModifier = androidx.compose.foundation.layout.d_2.e(Modifier, 1.0f)
        p1.startReplaceableGroup(-1530999037)
        val remembered = p1.rememberedValue()
        // There is no changed check here. The setter made on first composition stays for as long
        // as this group lives, even if a later ScreenContent at this position passes a different
        // nameState.
        val onValueChange = (if (remembered === Composer.Empty)
          ComposeUtils.rememberBoundHolder(holder = nameState, lambdaId = 16, c = p1) else remembered) as (String) -> Unit
        p1.endReplaceableGroup()
        TextComposables.TextField(value, onValueChange, fieldModifier, null, "Folder name", false, false, false,
          null, null, null, null, null, null, null, p1, 25008, 0, 32744)
      }

      (screenIndex == 14) -> {
        p1.startReplaceableGroup(-661310457)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.v(nameState, 2, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          ProfileDialogLabels.fourthLabel, p1, 805306374, 510)
      }

      (screenIndex == 15) -> {
        // Column with the PIN field, a spacer and a hint text
        p1.startReplaceableGroup(-483455358)
        // This measure policy stacks children from the top and aligns them to the start edge; it
        // is set on the column's node below.
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1)
        p1.startReplaceableGroup(-1323940314)
        // The key hash and composition locals are captured before the node starts, so they
        // describe this position in the tree.
        val keyHash = p1.compoundKeyHash
        val locals = p1.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = androidx.compose.ui.layout.a_2.i(Modifier)
        if (p1.applier !is Applier<*>) {
          invalidApplier()
        }
        // Opens the column's layout node. When inserting, a new node is created from the factory;
        // otherwise the existing node is reused.
        p1.startReusableNode()
        if (p1.inserting) {
          p1.createNode(factory)
        } else {
          p1.useNode()
        }
        // Updater.set writes the value only when inserting or when it differs from the stored one,
        // so unchanged policies and locals are not reapplied.
        Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(p1).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is pushed only on insert or when the stored hash differs from the current
        // one.
        if (p1.inserting || p1.rememberedValue() != keyHash) {
          ComposeUtils.updateKeyHash(keyHash, p1, keyHash, setKeyHash)
        }
        // Starts the children's group with the materializer built from Modifier. The field, spacer
        // and hint emitted after this become the column's children.
        ComposeUtils.materializeAndStartGroup(0, materializer, SkippableUpdater<ComposeUiNode>(p1), p1, 2058660585)
        val value = nameState.value as String
        // A new MaskedInput and a new KeyboardConfig are built on every recomposition of this
        // branch; neither is cached.
        val pinTransformation = MaskedInput()
        val keyboardConfig = KeyboardConfig(8, 0, 27)
        // The field's modifier comes from rememberTimeFormat with the profile PIN key.
        val fieldModifier = HomeScreenKt.rememberTimeFormat(438, p1, Modifier, ProfileFieldKeys.pinField, true)
        p1.startReplaceableGroup(1811083234)
        val changed = p1.changed(nameState)
        val remembered = p1.rememberedValue()
        // Same rule as the other text fields: the setter is rebuilt when the holder changes or
        // nothing is cached.
        val onValueChange = (if (changed || remembered === Composer.Empty)
          androidx.media3.common.t_2.u(nameState, 2, p1) else remembered) as (String) -> Unit
        p1.endReplaceableGroup()
        // The "4-digit PIN" text is passed only as an argument; nothing in this branch checks the
        // PIN's length or digits.
        TextComposables.TextField(value, onValueChange, fieldModifier, "4-digit PIN", null, false, false, false,
          pinTransformation, keyboardConfig, null, null, null, null, null, p1, 805309440, 0, 31984)
        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(Modifier, 8f), p1)
        // The caption style is read through the type-scale composition local on each
        // recomposition, so a different provided TypeScale changes the hint's style.
        val hintStyle = (p1.consume(TypeScaleProvider.localTypeScale) as TypeScale).captionStyle
        TextLabels.StyledText("Asked when someone switches to this profile, and again after AlgoPlay restarts.",
          null, ThemeColors.hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle,
          p1, 390, 0, 65530)
        // Comes after the last child. The groups and node opened for the column stay open until
        // this call.
        ComposeUtils.endGroups(p1, false, true, false, false)
      }

      (screenIndex == 16) -> {
        p1.startReplaceableGroup(-661314386)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.v(nameState, 8, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          ProfileDialogLabels.firstLabel, p1, 805306374, 510)
      }

      (screenIndex == 17) -> {
        p1.startReplaceableGroup(-661313494)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.v(nameState, 10, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          ProfileDialogLabels.secondLabel, p1, 805306374, 510)
      }

      (screenIndex == 18) -> {
        p1.startReplaceableGroup(-661312282)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.v(nameState, 12, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          ProfileDialogLabels.thirdLabel, p1, 805306374, 510)
      }

      (screenIndex == 19) -> {
        val value = nameState.value as String
        // This field gets its modifier from rememberTimeFormat with the profile name key and
        // rebuilds its setter when nameState changes.
        val fieldModifier = HomeScreenKt.rememberTimeFormat(438, p1, Modifier, ProfileFieldKeys.nameField, true)
        p1.startReplaceableGroup(-661312921)
        val changed = p1.changed(nameState)
        val remembered = p1.rememberedValue()
        val onValueChange = (if (changed || remembered === Composer.Empty)
          androidx.media3.common.t_2.u(nameState, 3, p1) else remembered) as (String) -> Unit
        p1.endReplaceableGroup()
        TextComposables.TextField(value, onValueChange, fieldModifier, "Name", null, false, false, false,
          null, null, null, null, null, null, null, p1, 3072, 0, 32752)
      }

      (screenIndex == 20) -> {
        // Branch 20 is the only button that passes a modifier, built with the server setup key. It
        // is also the only one whose last int is 508 instead of 510.
        p1.startReplaceableGroup(-1596914642)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.v(nameState, 17, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick,
          HomeScreenKt.rememberTimeFormat(438, p1, Modifier, ServerSetupKeys.actionButton, true), false, null,
          null, null, null, null, null, ServerSetupLabels.firstLabel, p1, 805306374, 508)
      }

      (screenIndex == 21) -> {
        p1.startReplaceableGroup(60714424)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.v(nameState, 25, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          SettingsDialogLabels.fourthLabel, p1, 805306374, 510)
      }

      (screenIndex == 22) -> {
        // Both settings text fields, here and in branch 25, wrap the 1.0f modifier in
        // rememberTimeFormat with a settings field key. They pass 0 where the other fields pass a
        // non-zero first flag value.
        val value = nameState.value as String
        p1.startReplaceableGroup(60713792)
        val changed = p1.changed(nameState)
        val remembered = p1.rememberedValue()
        val onValueChange = (if (changed || remembered === Composer.Empty)
          androidx.media3.common.t_2.u(nameState, 6, p1) else remembered) as (String) -> Unit
        p1.endReplaceableGroup()
        TextComposables.TextField(value, onValueChange,
          HomeScreenKt.rememberTimeFormat(438, p1, androidx.compose.foundation.layout.d_2.e(Modifier, 1.0f),
            SettingsFieldKeys.firstField, true), null,
          null, false, false, false, null, null, null, null, null, null, null, p1, 0, 0, 32760)
      }

      (screenIndex == 24) -> {
        // Settings buttons follow the same cached-click pattern, with callbacks from a helper
        // distinct from the folder and profile ones.
        p1.startReplaceableGroup(1329694739)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.y(nameState, 1, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          SettingsDialogLabels.firstLabel, p1, 805306374, 510)
      }

      (screenIndex == 25) -> {
        val value = nameState.value as String
        p1.startReplaceableGroup(1329693991)
        val changed = p1.changed(nameState)
        val remembered = p1.rememberedValue()
        val onValueChange = (if (changed || remembered === Composer.Empty)
          androidx.media3.common.t_2.u(nameState, 8, p1) else remembered) as (String) -> Unit
        p1.endReplaceableGroup()
        TextComposables.TextField(value, onValueChange,
          HomeScreenKt.rememberTimeFormat(438, p1, androidx.compose.foundation.layout.d_2.e(Modifier, 1.0f),
            SettingsFieldKeys.secondField, true), null,
          null, false, false, false, null, null, null, null, null, null, null, p1, 0, 0, 32760)
      }

      (screenIndex == 26) -> {
        p1.startReplaceableGroup(-310673121)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.y(nameState, 3, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          SettingsDialogLabels.secondLabel, p1, 805306374, 510)
      }

      (screenIndex == 27) -> {
        // As in branch 13, the setter is never rebuilt for a new holder. Unlike branch 13, the
        // modifier also goes through rememberTimeFormat with the folder name key.
        val value = nameState.value as String
        val fieldModifier = HomeScreenKt.rememberTimeFormat(438, p1,
          androidx.compose.foundation.layout.d_2.e(Modifier, 1.0f), SettingsFieldKeys.folderNameField, true)
        p1.startReplaceableGroup(-310673797)
        val remembered = p1.rememberedValue()
        val onValueChange = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.u(nameState, 9, p1) else remembered) as (String) -> Unit
        p1.endReplaceableGroup()
        TextComposables.TextField(value, onValueChange, fieldModifier, null, "Folder name", false, false, false,
          null, null, null, null, null, null, null, p1, 24624, 0, 32744)
      }

      (screenIndex == 28) -> {
        p1.startReplaceableGroup(1329698172)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.y(nameState, 5, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          SettingsDialogLabels.thirdLabel, p1, 805306374, 510)
      }

      else -> {
        // Any index without its own branch lands here. That includes negative indices, indices
        // above 28, and 8 or 23 if this overload is called directly.
        p1.startReplaceableGroup(-1249053147)
        val remembered = p1.rememberedValue()
        val onClick = (if (remembered === Composer.Empty)
          androidx.media3.common.t_2.y(nameState, 8, p1) else remembered) as () -> Unit
        p1.endReplaceableGroup()
        ActionCallback(onClick, null, false, null, null, null, null, null, null,
          SettingsMenuLabels.firstLabel, p1, 805306374, 510)
      }
    }
  }
}
