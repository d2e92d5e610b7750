package com.brivetor.streamla.domain.model

/** One row of a picker list: its [title] and a one-line [subtitle] under it. */
data class ListEntry(
    val title: String,
    val subtitle: String,
)
