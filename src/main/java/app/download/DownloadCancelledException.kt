package app.download

/**
 * Thrown when a download is refused before any bytes are written; the message is stored as the
 * failure reason.
 */
class DownloadCancelledException(message: String) : Exception(message)
