package app.ui2

/** One entry of a choice list; [value] is what picking it selects. */
class ChoiceItem(val value: Any?)
