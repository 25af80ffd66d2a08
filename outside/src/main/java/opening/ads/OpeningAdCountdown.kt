/*
 * Counts down on screen after a short pause. Once per second, the handler text is set to a
 * formatted string resource for 2, 1 and then 0, and at 0 the component's tertiary callback runs.
 */
package opening.ads

import android.view.View
import animation.BannerBinding
import app.opening.ads.OpeningAdComponent
import kotlinx.coroutines.delay
import app.log.LogUtil

private const val TAG = "OpeningPageAdsComponent"

internal class OpeningAdCountdown(
    private val holder: BannerBinding,
    private val view: View,
    private val component: OpeningAdComponent
) {

    suspend fun run() {
        delay(300)

        for (i: Int in 2 downTo 0) {
            delay(1000)
            holder.handler.text = String.format(
                view.context.getString(2131886541), i
            )

            if (i == 0) {
                LogUtil.debug(TAG, "count down, go main frag")
                component.tertiary.invoke()
            }
        }
    }
}
