package channels

import kotlinx.coroutines.channels.BufferOverflow

/** A buffered channel whose full buffer drops elements as [onBufferOverflow] says. */
class BufferedChannel<E>(capacity: Int, onBufferOverflow: BufferOverflow) : ArrayChannel<E>(capacity, onBufferOverflow)
