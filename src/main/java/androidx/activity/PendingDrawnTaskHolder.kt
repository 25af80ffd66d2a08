package androidx.activity

/**
 * An executor that holds at most one pending task: [task] is the task waiting to run
 * once the activity has drawn; it runs once and is then cleared.
 */
class PendingDrawnTaskHolder {
    @JvmField
    var task: Runnable? = null
}
