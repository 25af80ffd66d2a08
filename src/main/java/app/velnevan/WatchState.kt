package app.velnevan

/**
 * Per-watcher state: when the current alone period started (elapsedRealtime, 0 when none) and
 * whether the watcher has started economizing in it.
 */
class WatchState {
    var aloneTime: Long = 0L
    var hasEconomized: Boolean = false
}
