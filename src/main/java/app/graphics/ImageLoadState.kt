/*
 * The three states an artwork load can be in.
 */
package app.graphics

/** Where an artwork load stands: PosterCard draws the abbreviation once it is FAILED. */
enum class ImageLoadState {
    LOADING,
    LOADED,
    FAILED,
}
