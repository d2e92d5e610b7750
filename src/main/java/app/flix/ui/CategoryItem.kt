package app.flix.ui

import menu.MenuEntry

/** A row of the Flix category panel: the section ([category]) its click picks (`selectMatchingItem`). */
class CategoryItem(val category: MenuEntry)

/** The ids of the panel's fixed rows ([CategoryRowItem]): Home, My List, Watched, Recently Added, All. */
internal val panelSectionIds = listOf("__home__", "__favourites__", "__watched__", "__recently_added__", "__all__")
