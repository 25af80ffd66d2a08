package androidx.work.impl.foreground

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

/**
 * The foreground-work state of [a] (the app's copy of WorkManager's SystemForegroundDispatcher):
 * under lock [c], the specs by id [f] and the tracked specs [g] whose constraints [h] watches
 * (d_2 kind 26 adds a started foreground work).
 */
class ForegroundWorkTracker(@JvmField val a: WorkManagerImpl, @JvmField val h: ConstraintsTracker) {
    @JvmField
    val c = Any()

    @JvmField
    val f = LinkedHashMap<WorkGenerationalId, WorkSpec>()

    @JvmField
    val g = LinkedHashSet<WorkSpec>()

    /** Watches the constraints of the given specs, replacing the ones watched before. */
    interface ConstraintsTracker {
        fun replace(workSpecs: Iterable<WorkSpec>)
    }
}
