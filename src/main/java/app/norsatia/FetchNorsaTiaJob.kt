/*
 * Fetches the theme result on Dispatchers.IO through b_2.o and a HomeResourceUrlFetcher, then
 * publishes it on ThemeViewModel.norsaTia. It also mirrors the home resource URLs into
 * AppPreferences, where ThemeViewModel.initAppHomeSkinInfo reads the top URL before a new result
 * arrives.
 */
package app.norsatia

import app.net.error.ApiSuccess
import app.theme.HomeResourceUrlFetcher
import app.util2.AppPreferences
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger

class FetchNorsaTiaJob(
    private val viewModel: ThemeViewModel,
) {

    suspend fun run() {
        val result = b_2.o(
            Dispatchers.IO,
            "getNorsaTia",
            HomeResourceUrlFetcher(
                request = BaseRequestEmpty(),
            ),
        )
        if (result is ApiSuccess) {
            i_2.p(result, "getNorsaTia ", "NorsaTiaViewModel")
            val norsaTia = result.data
            // postValue is used so that run() can finish off the main thread; LiveData delivers
            // the value to observers on the main thread.
            viewModel.norsaTia.postValue(norsaTia)
            val homeResourceUrl = norsaTia.homeResourceUrl
            // A null homeResourceUrl clears all three keys, so a skin that has been removed is not
            // shown later from the cache.
            if (homeResourceUrl != null) {
                // instance!! throws if AppPreferences has not been set up before this job runs.
                AppPreferences.instance!!.putString(
                    "app_theme_skin_top",
                    homeResourceUrl.topUrl
                )
                AppPreferences.instance!!.putString(
                    "app_theme_skin_bottom",
                    homeResourceUrl.bottomUrl
                )
                AppPreferences.instance!!.putString(
                    "app_theme_skin_mine",
                    homeResourceUrl.mineTopUrl
                )
            } else {
                AppPreferences.instance!!.remove("app_theme_skin_top")
                AppPreferences.instance!!.remove("app_theme_skin_bottom")
                AppPreferences.instance!!.remove("app_theme_skin_mine")
            }
        } else {
            // On failure the cached URLs and norsaTia are left as they were.
            ErrorLogger.logFailure(result, result, "getNorsaTia ", "NorsaTiaViewModel")
        }
    }
}
