package app.ui.home

import app.player2.UpNextState

/** The up-next card's title line: the next item's label. */
internal val UpNextState.title: String get() = label

/** Whether the viewer asked to be reminded at the end instead of the countdown playing on. */
internal val UpNextState.isReminderSet: Boolean get() = isReminder
