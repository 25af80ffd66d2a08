package app.home.imptevent

/**
 * What a click on an important-event sheet asks the main screen to do: actionType says how to
 * follow it (ACTION_TYPE_PAGE opens url), eventId names the event the sheet showed.
 */
data class ImptEvtClickAction(
    val actionType: Int,
    val eventId: Long,
    val url: String?
) {
    companion object {
        const val ACTION_TYPE_PAGE = 1
    }
}
