package app.menu

/**
 * One row of the contact filter popup: [title] is the text shown, [value] the filter key handed
 * to the filter listener with it.
 */
data class FilterMenuItem(val value: String, val title: String)
