/*
 * Holds one string and applies it per kind: kinds 0 and 1 write semantics, kind 2 compares, kind 4
 * splits into lines and any other kind appends.
 */
package app.ui4

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

// Several string callbacks share this class; kind picks which one runs.
class StringTransform(val text: String, val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = arg as SemanticsReceiver
                // Repeats the outer kind test, so kind 0 also sets the Image role while kind 1
                // only sets the description.
                when (kind) {
                    0 -> {
                        receiver.contentDescription = text
                        receiver.role = Role.Image
                    }
                    else -> receiver.contentDescription = text
                }
                return Unit
            }
            1 -> {
                val receiver = arg as SemanticsReceiver
                when (kind) {
                    0 -> {
                        receiver.contentDescription = text
                        receiver.role = Role.Image
                    }
                    else -> receiver.contentDescription = text
                }
                return Unit
            }
            2 -> {
                // A null argument never matches, since text is non-null.
                return (arg as String?) == text
            }
            4 -> {
                val value = arg as String
                // Prefixes before splitting, so text "a" with "b\nc" gives the lines "ab" and "c".
                return (text + value).lines()
            }
            else -> {
                val line = arg as String
                return text + line
            }
        } // end switch

    } // end invoke
}
