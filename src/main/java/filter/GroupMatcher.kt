package filter

/** Group filter of the channel pickers. */
object GroupMatcher {
    /** True when [groupTitle] is one of [groups], ignoring case; a channel without a group matches none. */
    fun matchesAny(groupTitle: String?, groups: Set<String>): Boolean =
        groupTitle != null && groups.any { it.equals(groupTitle, ignoreCase = true) }
}
