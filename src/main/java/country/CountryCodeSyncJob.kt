package country

import app.torlelio.updateCountryHostWeightConfig
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After the user's country is known ([countryCode], or "" when neither the user nor the device has
 * one): refreshes the country's weighted host list, which is only fetched for a country.
 */
class CountryCodeSyncJob(private val countryCode: String) : suspend (CoroutineScope) -> Unit {
    constructor(countryCode: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(countryCode)

    override suspend fun invoke(scope: CoroutineScope) {
        if (countryCode.isEmpty()) return
        scope.updateCountryHostWeightConfig()
    }
}
