package menu

/** An entry picked from a menu or panel, by its [id] (a Flix section: "__home__", a category's name). */
data class MenuEntry(val id: String)
