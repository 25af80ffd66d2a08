package app.option

/** One entry of an option list: the [key] handed to the list's click callback and its shown [label]. */
data class OptionItem(val key: Int, val label: String)
