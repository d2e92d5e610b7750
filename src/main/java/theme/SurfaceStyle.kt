package theme

/** How a card sits on the screen: a raised card, or a subtle one drawn flat. */
enum class SurfaceStyle { Card, Subtle }
