package app.transport

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.time.Clock

/**
 * The parts of the transport uploader that schedule the next upload: the [clock] it reads the time
 * from and the [eventStore] that keeps each transport context's next allowed call time.
 */
class UploadScheduler(val clock: Clock, val eventStore: EventStore)
