/*
 * Holds nine static T.d_2 instances for the movie and series page, each created once at class load
 * from a fixed integer, a FlixScreenLambda constant and false. They cover three movie rows and
 * three matching series rows, plus a spacer and a header for each section. Callers share these
 * instances rather than building new ones.
 */
package app.flix.ui;

public abstract class FlixPageKeys {
    public static final T.d_2 popularMoviesItem = new T.d_2(834520524, FlixScreenLambda.POPULAR_MOVIES_ITEM, false);
    public static final T.d_2 topRatedMoviesItem = new T.d_2(1098541389, FlixScreenLambda.TOP_RATED_MOVIES_ITEM, false);
    public static final T.d_2 recommendedItem = new T.d_2(1626583119, FlixScreenLambda.RECOMMENDED_ITEM, false);
    public static final T.d_2 popularSeriesItem = new T.d_2(-1972545899, FlixScreenLambda.POPULAR_SERIES_ITEM, false);
    public static final T.d_2 topRatedSeriesItem = new T.d_2(-1940986282, FlixScreenLambda.TOP_RATED_SERIES_ITEM, false);
    public static final T.d_2 recommendedSeriesItem = new T.d_2(-1877867048, FlixScreenLambda.RECOMMENDED_SERIES_ITEM, false);
    public static final T.d_2 spacerItem = new T.d_2(1835543162, FlixScreenLambda.SPACER_ITEM, false);
    public static final T.d_2 moviesHeader = new T.d_2(-1817219129, FlixScreenLambda.MOVIES_HEADER, false);
    public static final T.d_2 seriesHeader = new T.d_2(-1408016464, FlixScreenLambda.SERIES_HEADER, false);
}
