package theme

/** The card styles under the name the TV cards use: [SurfaceStyle.Card] or [SurfaceStyle.Subtle]. */
typealias CardStyle = SurfaceStyle
