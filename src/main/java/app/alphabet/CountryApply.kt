package app.alphabet

import androidx.lifecycle.viewModelScope
import app.country2.CountryRepository
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Applies to change the user's country to [country], or, with [isCancel], withdraws the pending
 * application. On success the pending-change state is loaded again, so the screen shows what the
 * server now holds.
 */
fun DefaultStateViewModel.applyUpdateCountry(country: String? = null, isCancel: Boolean = false) {
    viewModelScope.launch { applyUpdateCountry(this, this@applyUpdateCountry, country, isCancel) }
}

/** The request of [DefaultStateViewModel.applyUpdateCountry], run in [scope]. */
suspend fun applyUpdateCountry(scope: CoroutineScope, viewModel: DefaultStateViewModel, country: String?, isCancel: Boolean) {
    val result = CountryRepository.applyUpdateCountry(if (isCancel) null else country, isCancel)
    if (result is ApiSuccess<*>) {
        StateLoadTask(viewModel).invoke(scope)
    } else {
        ErrorHandler.toastResult(result)
    }
}
