package app.util3

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec

// The fields of androidx.work's WorkSpec, Constraints and Data under the short names
// PermissionScenario.wrapWorkSpec reads them by; each reads the library member of that meaning.

internal val WorkSpec.d: String get() = inputMergerClassName
internal val WorkSpec.g: Long get() = initialDelay
internal val WorkSpec.h: Long get() = intervalDuration
internal val WorkSpec.i: Long get() = flexDuration
internal val WorkSpec.k: Int get() = runAttemptCount
internal val WorkSpec.m: Long get() = backoffDelayDuration
internal val WorkSpec.n: Long get() = lastEnqueueTime
internal val WorkSpec.o: Long get() = minimumRetentionDuration
internal val WorkSpec.p: Long get() = scheduleRequestedAt
internal val WorkSpec.q: Boolean get() = expedited
internal val WorkSpec.s: Int get() = periodCount
internal val WorkSpec.t: Int get() = generation

/** Whether the work needs the battery not low. */
internal val Constraints.d: Boolean get() = requiresBatteryNotLow()

/** Whether the work needs the storage not low. */
internal val Constraints.e: Boolean get() = requiresStorageNotLow()

/** The input's key/value pairs. */
internal val Data.values: Map<String, Any?> get() = keyValueMap
