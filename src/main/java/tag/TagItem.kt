package tag

/**
 * One entry of a tag filter popup (ActionDispatcher.showTagPopup): [text] is the shown label, one
 * line per "\n", and [tag] the filter key that marks the selected entry.
 */
data class TagItem(val text: String, val tag: String)
