package flowimpl

import kotlinx.coroutines.flow.SharedFlow

/** The shared flow an onSubscription flow collects from. */
typealias ReplayFlow = SharedFlow<Any?>
