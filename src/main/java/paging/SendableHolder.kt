package paging

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Holds a signal channel: a posted value reaches the collector of [SignalChannel.signals]. */
class SendableHolder {
    val channel = SignalChannel()
}

/** Keeps only the latest value posted until it is collected. */
class SignalChannel {
    private val channel = Channel<Any?>(Channel.CONFLATED)

    val signals: Flow<Any?> = channel.receiveAsFlow()

    fun post(value: Any?) {
        channel.trySend(value)
    }
}
