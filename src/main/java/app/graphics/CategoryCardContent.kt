package app.graphics

import androidx.compose.runtime.Composable
import com.brivetor.streamla.domain.model.Category

/** The content of a settings category card: app.flix.ui.CategoryCardContent with its channel count. */
fun CategoryCardContent(item: Category, selected: Boolean): @Composable () -> Unit =
    { app.flix.ui.CategoryCardContent(item, selected, "channel") }
