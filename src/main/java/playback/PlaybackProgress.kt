package playback

/** How far a title was watched: the watch history's [com.brivetor.streamla.domain.model.WatchProgress]. */
typealias PlaybackProgress = com.brivetor.streamla.domain.model.WatchProgress
