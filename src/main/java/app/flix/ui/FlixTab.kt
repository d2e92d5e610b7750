package app.flix.ui

/** The Flix screen's tabs, Movies and Series: the content types it switches between. */
typealias FlixTab = ContentType
