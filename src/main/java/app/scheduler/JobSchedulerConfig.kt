package app.scheduler

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock

/** The transport's upload scheduling: [clock] and a schedule for each priority in [values]. */
fun JobSchedulerConfig(clock: Clock, values: Map<Priority, JobSpec>): SchedulerConfig {
    val builder = SchedulerConfig.builder().setClock(clock)
    for ((priority, spec) in values) {
        builder.addConfig(priority, spec)
    }
    return builder.build()
}
