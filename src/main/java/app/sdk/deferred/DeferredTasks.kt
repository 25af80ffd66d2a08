package app.sdk.deferred

/**
 * The app-event metadata indexing feature: the handle under which the crash shield tracks it. Its
 * rules load on the SDK executor ([app.tasks.TaskRunnable] kind 25).
 */
object DeferredTasks
