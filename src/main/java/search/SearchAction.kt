package search

/** One search the user asked for: the tab it was typed in ([type]) and the typed text. */
data class SearchAction(
    val type: Int,
    val inputText: String,
)
