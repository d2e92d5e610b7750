@file:JvmName("O0_2")

package L

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/** SkippableUpdater.box-impl(composer): the updater handed to an inline Layout's content. */
@JvmName("a")
fun skippableUpdater(composer: Composer): Any = SkippableUpdater<Any?>(composer)
