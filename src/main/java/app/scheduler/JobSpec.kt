package app.scheduler

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig

/** How the transport's upload job is scheduled for one priority. */
typealias JobSpec = SchedulerConfig.ConfigValue

/**
 * A schedule: first attempt after [delta] ms, never later than [maxAllowedDelay] ms, under the
 * job conditions in [flags] (SchedulerConfig.Flag values).
 */
@Suppress("UNCHECKED_CAST")
fun JobSpec(delta: Long, maxAllowedDelay: Long, flags: Set<*>): JobSpec =
    SchedulerConfig.ConfigValue.builder()
        .setDelta(delta)
        .setMaxAllowedDelay(maxAllowedDelay)
        .setFlags(flags as Set<SchedulerConfig.Flag>)
        .build()
