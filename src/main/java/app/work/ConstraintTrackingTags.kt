package app.work

import androidx.work.Logger

/**
 * Log tag used by the constraint tracking worker.
 */
object ConstraintTrackingTags {
    /**
     * The worker name is shortened before prefixing, which appears to keep the whole tag within a
     * log tag length limit.
     */
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
