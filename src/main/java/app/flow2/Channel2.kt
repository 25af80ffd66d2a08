package app.flow2

import kotlinx.coroutines.channels.SendChannel

/** The sending side of a coroutine channel, under the name its callers use. */
typealias Channel2 = SendChannel<Any?>
