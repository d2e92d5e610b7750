package app.flix.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.AppTextField

/** The category search narrowed to a short field, for the panel's compact kinds ([CategorySearchItem]). */
@Composable
fun CategoryPlaceholder(query: String, onQueryChange: (String) -> Unit) {
    AppTextField(query, onQueryChange, Modifier.width(200.dp).padding(vertical = 4.dp), placeholder = "Find a category")
}

/** A one-line search field showing [placeholder] while [query] is empty. */
@Composable
fun OutlinedSearchField(query: String, onQueryChange: (String) -> Unit, modifier: Modifier, placeholder: String) {
    AppTextField(query, onQueryChange, modifier, placeholder = placeholder)
}
