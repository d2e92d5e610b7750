package J

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** Static members R8 gathered here from material3's ButtonDefaults. */
object u_2 {
    /**
     * textButtonColors(contentColor): no container, and the content at 38 % while disabled, as
     * material3's text button draws it.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(contentColor: Color, composer: Composer): ButtonColors =
        ButtonColors(Color.Transparent, contentColor, Color.Transparent, contentColor.copy(alpha = 0.38f))
}
