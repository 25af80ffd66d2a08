package uploader

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/** At start-up, schedules an upload for every context that still has stored events ([store]) on [scheduler]. */
class ContextInitializer(@JvmField val store: EventStore, @JvmField val scheduler: WorkScheduler)
