@file:JvmName("o_2")

package J

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties

/**
 * material3 AlertDialog under a JVM name Java callers can use (static pass-through R8 gathered here); the
 * parameters and defaults are AlertDialog's own, so the caller's changed and default bits mean the same. The slots
 * take composable lambdas of any result, as Java callers hold them (ComposableLambda).
 */
@Composable
@JvmName("a")
fun alertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Any?,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Any?)? = null,
    icon: @Composable (() -> Any?)? = null,
    title: @Composable (() -> Any?)? = null,
    text: @Composable (() -> Any?)? = null,
    shape: Shape = AlertDialogDefaults.shape,
    containerColor: Color = AlertDialogDefaults.containerColor,
    iconContentColor: Color = AlertDialogDefaults.iconContentColor,
    titleContentColor: Color = AlertDialogDefaults.titleContentColor,
    textContentColor: Color = AlertDialogDefaults.textContentColor,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    properties: DialogProperties = DialogProperties(),
) = AlertDialog(onDismissRequest, { confirmButton() }, modifier, dismissButton?.let { { it() } }, icon?.let { { it() } },
    title?.let { { it() } }, text?.let { { it() } }, shape, containerColor, iconContentColor, titleContentColor,
    textContentColor, tonalElevation, properties)
