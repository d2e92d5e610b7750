package labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Chip labels; [kind] 2 shows the number the chip stands for. */
class LabelLambda(private val value: Int, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(value.toString())
    }
}
