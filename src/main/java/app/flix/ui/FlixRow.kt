package app.flix.ui

/** A catalog row of the Flix front page: Recently Added or one category, with its titles. */
typealias FlixRow = FrontRow

/** The row's lazy list key. */
val FlixRow.id: String get() = key
