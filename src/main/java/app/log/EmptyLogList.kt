package app.log

/**
 * The loggers ChatRoomProvider.logError hands each log line to; none are installed, so the list
 * stays empty.
 */
object EmptyLogList {
    val loggers: List<Any> = emptyList()
}
