package report

import analytics.Analytics
import app.room.prop.SendSelectedCardAction
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Store prop trades: the report logged after a prop or card is bought, renewed or sent, and the
 * card send started from the store's contact picker.
 */
object ChatSchedulerConfig {

    /** A prop trade that succeeded; [tradeType] is 1 for a purchase, 2 for a renewal, 3 for a gift. */
    @JvmStatic
    fun report(propId: Int, tradeType: Int) {
        val event = AnalyticsEvent("sto_prop_trade", 7)
        event.putString("id", propId.toString())
        event.putString("trade_type", tradeType.toString())
        Analytics.logEvent(event)
    }

    /** A card trade that succeeded; [tradeType] is "1" for a purchase, "2" for a gift. */
    @JvmStatic
    fun report(tradeType: String, item: SysPropItem) {
        val event = AnalyticsEvent("sto_prop_trade", 7)
        event.putAll(item.createEventParamBundle())
        event.putString("trade_type", tradeType)
        Analytics.logEvent(event)
    }

    /** Sends the selected card [item] to [receiverId]; [callback] hears the result once. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmStatic
    fun sendCardProp(receiverId: Long, item: SysPropItem, callback: SimpleResultCallback) {
        GlobalScope.launch(Dispatchers.Main) { SendSelectedCardAction(receiverId, item, callback)() }
    }
}
