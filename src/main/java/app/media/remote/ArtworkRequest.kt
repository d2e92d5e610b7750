/*
 * Looks up logo, poster and backdrop image URLs for one movie or TV title. It checks the shared
 * artwork cache first, then fetches the images endpoint and builds sized image URLs from the
 * returned JSON.
 */
package app.media.remote

import android.util.Log
import com.brivetor.streamla.data.network.TmdbApi
import org.json.JSONObject

internal suspend fun artworkRequest(
    movie: Boolean,
    id: Int,
    api: TmdbApi,
): Artwork? {
    val mediaType = if (movie) "movie" else "tv"
    // A key such as art|movie|42 keeps movie and TV ids apart in the shared cache.
    val cacheKey = "art|$mediaType|$id"
    if (api.artworkCache.hasFresh(cacheKey)) {
        // A fresh entry may hold null, which means an earlier lookup found no artwork.
        return api.artworkCache.map[cacheKey] as Artwork?
    }
    val url = "${api.baseUrl}/$mediaType/$id/images?include_image_language=en,null"
    val response = try {
        // A null from send, a thrown error, a non-success status or a missing body all return
        // without caching, so the next call tries again.
        api.send(api.newGetRequest(url), 2) ?: return null
    } catch (err: Exception) {
        Log.w("TmdbApi", "Artwork lookup failed for $id: ${err.message}")
        return null
    }
    val json = try {
        if (!response.isSuccessful) {
            response.close()
            return null
        }
        response.body?.string() ?: return null

    } catch (err: Exception) {
        Log.w("TmdbApi", "Artwork lookup failed for $id: ${err.message}")
        return null
    }

    // A parse failure still caches the null result
    val artwork = try {
        // The takeIf collapses an Artwork with all three URLs null to null.
        JSONObject(json).run {
            Artwork(
                logoUrl = api.extractImagePath(this, "logos")?.let { api.buildImageUrl(it, "w500") },
                posterUrl = api.extractImagePath(this, "posters")?.let { api.buildImageUrl(it, "w500") },
                backdropUrl = api.extractImagePath(this, "backdrops")?.let { api.buildImageUrl(it, "w1280") }
            )
        }.takeIf { it.logoUrl != null || it.posterUrl != null || it.backdropUrl != null }

    } catch (err: Exception) {
        Log.w("TmdbApi", "Artwork lookup failed for $id: ${err.message}")
        null
    }
    // Null is cached too, so titles with no artwork or unparsable JSON are not fetched again while
    // the entry is fresh.
    api.artworkCache.put(artwork, cacheKey)
    return artwork
}
