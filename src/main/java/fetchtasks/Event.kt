package fetchtasks

/**
 * A one-shot signal: whoever acts on it sets handled, so the work runs at most once per event.
 */
class Event {
    @JvmField
    var handled: Boolean = false
}
