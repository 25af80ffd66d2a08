package app.common

/**
 * Shared no-argument callbacks, told apart by [kind]. 17: the OK button of the "user cannot be
 * blocked" tip, which only closes the dialog (the dialog's own listener dismisses it).
 */
class SharedCallbacks(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> Unit
        }
    }
}
