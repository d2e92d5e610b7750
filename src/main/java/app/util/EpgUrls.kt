package app.util

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** [url] resolved against [base], so a guide URL given relative to its playlist works; else [url] as given. */
fun resolveEpgUrl(url: String, base: String): String =
    base.toHttpUrlOrNull()?.resolve(url)?.toString() ?: url
