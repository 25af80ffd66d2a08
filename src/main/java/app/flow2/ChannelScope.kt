package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * A coroutine scope that produces into a channel: delegate is the channel its producer sends to
 * and that is closed when the producer ends.
 */
class ChannelScope(
    scope: CoroutineScope,
    @JvmField val delegate: SendChannel<Any?>
) : CoroutineScope by scope
