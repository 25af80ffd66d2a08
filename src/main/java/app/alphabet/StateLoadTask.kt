package app.alphabet

import app.country2.CountryRepository
import app.net.error.ApiSuccess
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.CoroutineScope

/** Loads the pending country change (name and expiry) into the view model's state. */
class StateLoadTask(private val viewModel: DefaultStateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CountryRepository.getApplyUpdateCountryInfo(BaseRequestEmpty())
        if (result is ApiSuccess) {
            viewModel.mutableState.postValue(result.data)
        }
    }
}
