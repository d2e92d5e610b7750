package ui.theme

/** How a card sits on the screen (raised or subtle): the theme's [theme.SurfaceStyle]. */
typealias CardStyle = theme.SurfaceStyle
