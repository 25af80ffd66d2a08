/*
 * Handles the ring detail buttons. Each type passes the purchase record to a fragment callback,
 * reports a click event with an operation code and closes the dialog. Types 1 and 2 share
 * onUseOrCancelClick and differ only in the reported code.
 */
package couple.hut.ring

import app.ui.dispatch3.AnalyticsEvent
import android.view.View
import com.telvilia.appbase.repository.prop.proto.GetRelationPropBuyRecordResult

// type 0: renew, 1: cancel use, otherwise: use
internal class RingDetailClickListener(
    private val fragment: RingDetailFragment,
    private val result: GetRelationPropBuyRecordResult,
    private val type: Int,
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                // The callbacks are nullable, so when none is set, the event is still reported and
                // the dialog still closes.
                fragment.onRenewClick?.invoke(result)
                AnalyticsEvent("couple_hut_ring_detail_operate_click", 7).apply {
                    putString("type", "2")
                    report()
                }
                fragment.dismiss()
            }

            1 -> {
                fragment.onUseOrCancelClick?.invoke(result)
                AnalyticsEvent("couple_hut_ring_detail_operate_click", 7).apply {
                    putString("type", "3")
                    report()
                }
                fragment.dismiss()
            }

            else -> {
                // This is the same callback as type 1; only the reported code "1" marks the action
                // as use.
                fragment.onUseOrCancelClick?.invoke(result)
                AnalyticsEvent("couple_hut_ring_detail_operate_click", 7).apply {
                    putString("type", "1")
                    report()
                }
                fragment.dismiss()
            }
        }
    }
}
