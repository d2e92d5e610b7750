package model

/** A card of a menu row: its title and, when it opens something, the route it opens ([target]). */
data class CatalogItem(val title: String, val target: String?)
