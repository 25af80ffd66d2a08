package app.task

/**
 * Callback for task state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface TaskStateCallback : (Any?) -> Any?
