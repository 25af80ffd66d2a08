package callbacks

/**
 * Told when an asynchronous check ends with a false result; [result] is what the check reported.
 */
interface ResultListener {
    fun onResultFalse(result: Any?)
}
