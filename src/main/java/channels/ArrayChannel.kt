package channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * A channel that buffers up to [capacity] elements (0: rendezvous, Int.MAX_VALUE: unlimited) and
 * handles a full buffer by [onBufferOverflow]; built on the coroutines library's own channel.
 */
open class ArrayChannel<E>(capacity: Int, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND) :
    Channel<E> by Channel(capacity, onBufferOverflow)
