package select

import kotlinx.coroutines.selects.SelectInstance

/**
 * Registers a select on a [SelectSource] clause (CallbackAdapter kind 9, its f()): the source is
 * ready at once, so the select picks it during registration, with no value.
 */
class RegisterSelectFunction private constructor() : Function3<Any?, Any?, Any?, Unit> {
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override fun invoke(clauseObject: Any?, select: Any?, param: Any?) {
        (select as SelectInstance<*>).selectInRegistrationPhase(null)
    }

    companion object {
        @JvmField
        val INSTANCE = RegisterSelectFunction()
    }
}
