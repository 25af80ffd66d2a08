package country

import app.alphabet.DefaultStateViewModel
import app.alphabet.applyUpdateCountry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The country picked on the country screen: applies to change the user's country to [country]
 * ([isCancel] withdraws the pending application instead), then reloads the pending-change state.
 */
class SelectCountryCoroutine(
    private val country: String?,
    private val isCancel: Boolean,
    private val viewModel: DefaultStateViewModel,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(country: String?, isCancel: Boolean, viewModel: DefaultStateViewModel, completion: Continuation<*>?) :
        this(country, isCancel, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        applyUpdateCountry(scope, viewModel, country, isCancel)
    }
}
