package app.ui.home

import androidx.compose.runtime.MutableState
import app.player2.setVisible

/** Opens or closes what the Boolean state shows (a menu, a dialog, a running flag). */
fun MutableState<Boolean>.setExpanded(expanded: Boolean) = setVisible(expanded)
