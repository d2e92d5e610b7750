package app.multiview

/** The multiview grid's layout (two, four or six slots): the view model's [app.player.ViewMode]. */
typealias MultiviewLayout = app.player.ViewMode
