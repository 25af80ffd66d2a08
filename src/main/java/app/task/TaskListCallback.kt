package app.task

/**
 * Callback for task list data observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface TaskListCallback : (Any?) -> Any?
