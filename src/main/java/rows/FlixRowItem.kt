package rows

/** One entry of a Flix row: [key] names its title (by id) or its series folder (by name). */
data class FlixRowItem(val key: String)
