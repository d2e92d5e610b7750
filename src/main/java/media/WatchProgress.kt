package media

/** How far a title or episode was watched; the first commit's rows name it here. */
typealias WatchProgress = com.brivetor.streamla.domain.model.WatchProgress
