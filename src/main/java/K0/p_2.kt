package K0

/** R8's name for a drag velocity, boxed. */
typealias p_2 = androidx.compose.ui.unit.Velocity
