package app.settings.ui

/** What a picked file is for: a playlist to import, a TV guide, or a backup to restore. */
enum class FileKind { PLAYLIST_FILE, EPG_FILE, BACKUP_RESTORE }
