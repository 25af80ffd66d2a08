package task

/** The handle of a [PendingTask] given to the code that completes it. */
class TaskHandle(@JvmField val task: PendingTask)
