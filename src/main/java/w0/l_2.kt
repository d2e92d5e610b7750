@file:JvmName("l_2")

package w0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** Modifier.semantics(properties = block) (static pass-through R8 gathered here). */
@JvmName("b")
fun semanticsOf(modifier: Modifier, block: (SemanticsPropertyReceiver) -> Unit): Modifier = modifier.semantics(properties = block)
