package app.media.model

/** One TMDB or Watchmode title shown in a catalogue row; [id] is prefixed by its source ("wm:"). */
data class CatalogItem2(
    val id: String,
    val title: String,
    val posterUrl: String?,
    val backdropUrl: String?,
    val mediaType: MediaType,
    val year: String?,
    val rating: Float?,
    val overview: String?,
    val genres: List<String> = emptyList(),
)
