package reception

/**
 * Called with the id of a reception task whose reward button was tapped (set by the task screen on
 * its task list adapter).
 */
typealias TaskClickCallback = (Long) -> Unit
