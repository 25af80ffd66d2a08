package androidx.work.impl.foreground

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

/**
 * The foreground-work state of [workManager] (the app's copy of WorkManager's SystemForegroundDispatcher):
 * under [lock], the specs by id [workSpecsById] and the tracked specs [trackedWorkSpecs] whose constraints [constraintsTracker] watches
 * (d_2 kind 26 adds a started foreground work).
 */
class ForegroundWorkTracker(@JvmField val workManager: WorkManagerImpl, @JvmField val constraintsTracker: ConstraintsTracker) {
    @JvmField
    val lock = Any()

    @JvmField
    val workSpecsById = LinkedHashMap<WorkGenerationalId, WorkSpec>()

    @JvmField
    val trackedWorkSpecs = LinkedHashSet<WorkSpec>()

    /** Watches the constraints of the given specs, replacing the ones watched before. */
    interface ConstraintsTracker {
        fun replace(workSpecs: Iterable<WorkSpec>)
    }
}
