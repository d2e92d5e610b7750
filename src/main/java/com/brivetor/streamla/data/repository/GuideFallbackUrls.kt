package com.brivetor.streamla.data.repository

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Other addresses that may serve the same guide: the other scheme (port 80 and 443 swapped, any
 * other port kept), then port 8080, where providers often serve the guide. A URL that cannot be
 * parsed has none.
 */
internal fun guideFallbackUrls(url: String): List<String> {
    val parsed = url.toHttpUrlOrNull() ?: return emptyList()
    val otherPort = when (parsed.port) {
        80 -> 443
        443 -> 80
        else -> parsed.port
    }
    val otherScheme = parsed.newBuilder().scheme(if (parsed.isHttps) "http" else "https").port(otherPort).build()
    val port8080 = parsed.newBuilder().port(8080).build()
    return listOf(otherScheme, port8080).filter { it != parsed }.map { it.toString() }.distinct()
}
