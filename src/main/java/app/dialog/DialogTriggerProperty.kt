package app.dialog

/**
 * autoNextInternal defaults to 0 and autoDismissCountDownMillis to null; showing is mutable while
 * the other fields are fixed.
 */
data class DialogTriggerProperty(
    val priority: Int,
    val dialogType: Int,
    val autoNextInternal: Long = 0,
    val autoDismissCountDownMillis: Long? = null,
    var showing: Boolean = false,
)
