/*
 * Renders a summary block for category settings: a row with an arrange button and a choose button
 * wired to the given callbacks, a small gap, then one line counting hidden categories. Index 0
 * gives the FLIX wording with an "Arrange categories" button; any other index gives the Live TV
 * wording with "Arrange folders & channels". Both states are read during composition, so the count
 * follows their current values each time the block recomposes.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors
import app.graphics.AppButton
import app.graphics.ButtonVariant
import com.brivetor.streamla.domain.model.Category

class CategorySummaryContent(
    val arrangeAction: () -> Unit,
    val chooseAction: () -> Unit,
    val categoriesState: State<List<Category>>,
    val selectedNamesState: State<Set<String>>,
    val index: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only 0 selects the FLIX branch; negative and larger indexes all fall through to the Live
        // TV branch.
        when (index) {
            0 -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    AppButton(
                        text = "Arrange categories",
                        onClick = arrangeAction,
                        variant = ButtonVariant.Primary,
                    )
                    AppButton(
                        text = "Choose categories",
                        onClick = chooseAction,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Number of categories whose name is in the hidden set
                val hiddenCount: Int = (categoriesState.value as List<Category>).count { selectedNamesState.value.contains(it.name) }
                val summary: String
                // Example: with 12 categories, 3 of whose names are in the hidden set, this yields
                // "3 of 12 categories hidden from FLIX"; hidden names that match no category are
                // not counted.
                if (hiddenCount == 0) summary = "All ${categoriesState.value.size} categories are showing in FLIX."
                else summary = "$hiddenCount of ${categoriesState.value.size} categories hidden from FLIX."
                Text(summary, color = ThemeColors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            else -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    AppButton(
                        text = "Arrange folders & channels",
                        onClick = arrangeAction,
                        variant = ButtonVariant.Primary,
                    )
                    AppButton(
                        text = "Choose categories",
                        onClick = chooseAction,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Counts list entries rather than distinct names, so duplicate category names each
                // count, and the result can never exceed the list size.
                val hiddenCount: Int = (categoriesState.value as List<Category>).count { selectedNamesState.value.contains(it.name) }
                val summary: String
                if (hiddenCount == 0) summary = "All ${categoriesState.value.size} categories are showing in Live TV."
                else summary = "$hiddenCount of ${categoriesState.value.size} categories hidden from Live TV."
                Text(summary, color = ThemeColors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
