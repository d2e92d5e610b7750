package app.flix.ui

/**
 * The series catalogue as SeriesCatalogBuilder builds it: the sorted folders, the same folders
 * in rows of six, and the folders by group title.
 */
class SeriesGroups(
    val folders: List<SeriesFolder>,
    val rows: List<List<SeriesFolder>>,
    val groups: Map<String, List<SeriesFolder>>,
)
