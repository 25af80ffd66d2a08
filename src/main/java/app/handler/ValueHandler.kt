package app.handler

/** Takes an int value (a progress or state) that SeatUpdateTask kind 2 hands over on the view's thread. */
fun interface ValueHandler {
    fun handle(value: Int)
}
