/*
 * Gives three existing types the names the home's list bodies use; each alias is the very same
 * type as its target, so values pass between the names without conversion.
 */
package app.ui.home

/**
 * The live TV home's view settings under the names the home's list bodies use: the sort mode is a
 * [app.sorting.ChannelSortMode], set (kind 10) and the view mode (kind 9) through
 * [HomeActionHandler]; the sort direction is reversed by [HomeActionCallback] kind 3.
 */
typealias PlaylistMode = app.sorting.ChannelSortMode

internal typealias HomeViewModelCallback = HomeActionHandler

typealias HomeViewModelAction = HomeActionCallback
