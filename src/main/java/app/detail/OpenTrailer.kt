package app.detail

import android.content.Context

/** Opens the trailer at [url] in the app that plays it, or says that none can. */
fun openTrailer(context: Context, url: String) = TrailerIntentAction(url, context, 0)()
