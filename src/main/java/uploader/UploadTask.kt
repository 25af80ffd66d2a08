package uploader

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore

/** An upload of stored log events; [store] keeps the client health counters sent with them. */
class UploadTask(@JvmField val store: ClientHealthMetricsStore)
