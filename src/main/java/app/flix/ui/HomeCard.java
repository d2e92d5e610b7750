package app.flix.ui;

/**
 * Marker interface for cards such as {@link MovieCard} and {@link SeriesCard}.
 */
public interface HomeCard {

} // end class HomeCard
