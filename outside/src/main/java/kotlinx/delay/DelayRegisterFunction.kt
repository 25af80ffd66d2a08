/*
 * Implements the registration step of a delay clause inside a select expression. A clause whose
 * timeMillis is zero or negative is selected at once during registration. A positive one schedules
 * a timeout on the delay mechanism found in the select's context and keeps the returned handle on
 * the select state. The companion holds one shared reference instance used as the register
 * function.
 */
package kotlinx.delay

import coroutineutil.CoroutineDelay
import com.google.common.util.concurrent.d_2
import kotlinx.coroutines.selects.SelectInstance
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

class DelayRegisterFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    owner,
    name,
    signature,
    flags
), Function3<DelayClause, SelectInstance<*>, Any?, Unit> {
    override fun invoke(clause: DelayClause, select: SelectInstance<*>, argument: Any?) {
        val ms = clause.timeMillis
        // Zero or negative delays never schedule anything; for example, timeMillis = 0 selects
        // Unit immediately in the registration phase.
        if (ms <= 0) {
            select.selectInRegistrationPhase(Unit)
        } else {
            val handler = d_2(select, 18, clause)
            // The cast requires the select instance to be a SelectState; any other SelectInstance
            // throws ClassCastException here.
            val continuation = select as SelectState<*>
            // invoke returns Unit, so the timeout handle is kept on the select state rather than
            // returned.
            continuation.disposableHandle =
                CoroutineDelay.delayOf(continuation.context).scheduleTimeout(
                    ms,
                    handler,
                    continuation.context
                )
        }
    }

    companion object {
        // Function reference to DelayClause.register
        @JvmField
        val registerRef = DelayRegisterFunction(
            3,
            DelayClause::class.java,
            "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0
        )
    }
}
