package app.work

import app.logging.TagFormatter

/**
 * Log tag used by the constraint tracking worker.
 */
object ConstraintTrackingTags {
    /**
     * The worker name is shortened before prefixing, which appears to keep the whole tag within a
     * log tag length limit.
     */
    val TAG: String = TagFormatter.prefixedTag("ConstraintTrkngWrkr")
}
