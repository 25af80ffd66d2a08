package app.prop.recycler

/** An [ActionInvoker] action kept to be run later: invoking it runs action [action]. */
internal class DeferredAction(private val action: Int) : () -> Unit {
    override fun invoke() {
        ActionInvoker(action).invoke()
    }
}
