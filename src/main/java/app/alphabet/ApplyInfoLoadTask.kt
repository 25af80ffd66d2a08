package app.alphabet

import app.country2.CountryRepository
import app.net.error.ApiSuccess
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.CoroutineScope

/** Loads the hot countries shown above the list and hands them to callback (as CountryInfo, the rows the grid binds). */
class ApplyInfoLoadTask(
    private val viewModel: DefaultStateViewModel,
    private val callback: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CountryRepository.getHotCountryList(BaseRequestEmpty())
        if (result is ApiSuccess) {
            callback(result.data.countries.map { it.convertToCountryInfo() })
        }
    }
}
