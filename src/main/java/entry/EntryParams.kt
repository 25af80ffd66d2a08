package entry

/** How a screen was entered: the entry type is set before the pending entry action runs. */
class EntryParams {
    var entryType: Int = 0
}
