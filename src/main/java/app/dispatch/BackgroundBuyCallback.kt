package app.dispatch

import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * The end of a custom background purchase started on [fragment] for [price]; [kind] 0 is the
 * purchase from the price options. The loading goes away either way; a success is reported.
 */
class BackgroundBuyCallback(
    private val fragment: CustomBackgroundFragment,
    private val price: Long,
    private val kind: Int,
) : SimpleResultCallback {

    override fun onSuccess() {
        fragment.hideLoading()
        val event = AnalyticsEvent("sto_custom_bg_buy_suc", 7)
        event.putString("type", "${kind + 1}")
        event.putLong(price, "price")
        event.report()
    }

    override fun onError(code: Int?) {
        fragment.hideLoading()
    }
}
