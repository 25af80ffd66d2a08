/*
 * Buys a custom background from an uploaded picture URL. It reports the outcome to the listener
 * and, on success, marks the view model as bought and posts true to its purchase result.
 */
package app.dispatch

import app.config2.AppConfigHolder
import app.net.error.Failure
import app.net.error.ApiSuccess
import app.net.error.showFailure
import app.prop2.PropRepository
import com.telvilia.net.request.entity.SimpleResultCallback

internal suspend fun buyBackgroundCustom(url: String, propId: Int, listener: SimpleResultCallback, viewModel: BackgroundCustomViewModel) {
    val env = AppConfigHolder.configMap
    // The icon URL is the upload URL plus a style suffix taken from config, with a fixed default
    // suffix. For example, "a.jpg" becomes "a.jpg?x-oss-process=style/background-icon".
    val url1 = (env["style_room_background_icon"] as String?) ?: "?x-oss-process=style/background-icon"
    val url2 = "$url${url1}"
    val result = PropRepository.buyCustomBackground(url2, url, propId)
    if (result is ApiSuccess) {
        listener.onSuccess()
        viewModel.bought = true
        viewModel.mutablePurchaseResult.postValue(true)
    } else if (result is Failure) {
        listener.onError(result.code)
        result.showFailure()
    } else {
        listener.onError(null)
        result.showFailure()
    }
}
