package app.label

/** A label shown with its value (a count or an amount). */
data class LabelEntry(val label: String, val value: Int)
