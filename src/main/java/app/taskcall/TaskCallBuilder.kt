package app.taskcall

import app.scheduler.ChatSchedulerConfig

/** One call to a Play services API: what it runs, the features it needs and its method key. */
class TaskCall(
    val remoteCall: ChatSchedulerConfig,
    val features: Array<String>,
    val autoResolveMissingFeatures: Boolean,
    val methodKey: Int,
)

/** Builds a [TaskCall]; a remote call must be set. */
class TaskCallBuilder {
    var autoResolveMissingFeatures = false
    var remoteCall: ChatSchedulerConfig? = null
    var features: Array<String> = emptyArray()
    var methodKey = 0

    fun build(): TaskCall = TaskCall(
        checkNotNull(remoteCall) { "execute parameter required" },
        features,
        autoResolveMissingFeatures,
        methodKey,
    )
}
