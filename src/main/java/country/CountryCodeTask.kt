package country

import app.country2.CountryRepository
import app.util2.AppUtils
import kotlin.coroutines.Continuation

/** Loads the country list from the bundled file when it is not loaded yet. */
class CountryCodeTask(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : Runnable {
    override fun run() {
        synchronized(CountryRepository) {
            if (!CountryRepository.hasCountries()) {
                CountryRepository.initCountryFromFile(AppUtils.appContext)
            }
        }
    }
}
