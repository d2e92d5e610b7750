package app.settings.ui

import android.content.Context
import java.io.File

/**
 * The file browser's listing of [syncDir] ([BackupFileLoader]): its files with one of the
 * extensions in [builtInEpgSources] (all files when it is empty), then its folders, each sorted by
 * name; and the size of each listed file by its absolute path.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun loadJsonBackupPayload(
    syncDir: File,
    context: Context,
    builtInEpgSources: Set<String>,
): Pair<List<File>, Map<String, Long>> =
    BackupFileLoader(syncDir, context, builtInEpgSources, null).invokeSuspend(Unit) as Pair<List<File>, Map<String, Long>>
