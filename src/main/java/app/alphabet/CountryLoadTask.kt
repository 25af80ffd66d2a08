package app.alphabet

import app.country2.CountryRepository
import app.net.error.ApiSuccess
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.CoroutineScope

/** Loads the server's country list and hands its countries (CountryDto) to callback. */
class CountryLoadTask(private val callback: (Any?) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CountryRepository.getCountryList(BaseRequestEmpty())
        if (result is ApiSuccess) {
            callback(result.data.countries)
        }
    }
}
