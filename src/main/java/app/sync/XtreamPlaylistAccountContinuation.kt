package app.sync

import app.media.remote.AccountInfo
import com.brivetor.streamla.data.network.XtreamApi
import com.brivetor.streamla.data.repository.PlaylistRepository
import org.json.JSONObject

/**
 * Loads the Xtream account details for a saved playlist. Only Xtream playlists with a
 * non-blank username and a password qualify; the parsed `user_info` is cached on the
 * Xtream API and returned.
 */
suspend fun PlaylistRepository.loadXtreamAccount(id: Long): Result<AccountInfo> {
    val p = playlistDao.getById(id) ?: return Result.failure(Exception("Playlist not found"))
    val url = p.sourceUrl ?: p.filePath
    val user = p.username
    val pass = p.password
    // Credentials are checked before any network call, so a non-Xtream playlist never reaches the
    // server.
    if (p.sourceType != "XTREAM" || user.isNullOrBlank() || pass == null) {
        return Result.failure(Exception("Not an Xtream playlist with saved credentials"))
    }
    val apiUrl = XtreamApi.buildPlayerApiUrl(url, user, pass)
        ?: return Result.failure(Exception("That does not look like a server address."))
    val body = xtreamApi.fetchBody(apiUrl.build().toString())
        .getOrElse { return Result.failure(it) }
    // A body that is not valid JSON and a body without a user_info object fail the same way.
    val userInfo = runCatching { JSONObject(body).optJSONObject("user_info") }.getOrNull()
        ?: return Result.failure(Exception("The server did not return account details."))
    val status = userInfo.optString("status", "").takeIf { it.isNotBlank() }
    // exp_date is in seconds
    val expMs = userInfo.optString("exp_date", "").trim().toLongOrNull()?.takeIf { it > 0 }
        ?.let { it * 1000L }
    val maxConn = userInfo.optString("max_connections", "").trim().toIntOrNull()
    val activeCons = userInfo.optString("active_cons", "").trim().toIntOrNull()
    // Only the exact string "1" counts as a trial, so a missing field means false.
    val isTrial = userInfo.optString("is_trial", "0").trim() == "1"
    val info = AccountInfo(status, expMs, maxConn, activeCons, isTrial)
    // The cache is written only on success; every failure path returns before this line.
    xtreamApi.cache = info
    return Result.success(info)
}
