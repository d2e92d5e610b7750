package app.flix.ui

import app.sync.ContentFilterCoroutine

/**
 * Body [index] of the first commit's [ContentFilterCoroutine] as a combine transform of three
 * values: 0 the live TV's hidden groups, 4 the Flix titles of the rows, 5/6 the movie/series
 * search, 7/8 the category rows, 9/10 a category's titles, 11 the category keys in a saved order.
 */
@Suppress("UNCHECKED_CAST")
internal fun <A, B, C, R> contentFilter(index: Int): suspend (A, B, C) -> R =
    ContentFilterCoroutine(index, null) as suspend (A, B, C) -> R

/**
 * The first commit's [CategoryBuilderCoroutine] variant 1 as a combine transform: the movie or the
 * series value by the content type (the override a caller may give wins; the Flix screen gives none).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> byContentType(): suspend (T, T, ContentType, Nothing?) -> T =
    CategoryBuilderCoroutine(1, null) as suspend (T, T, ContentType, Nothing?) -> T
