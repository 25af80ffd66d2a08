/*
 * A row click handler that passes its stored gift to the adapter's `DelegatingCallback` as a
 * naming-gift click. The safe call skips this when the callback is null.
 */
package app.countdown

import android.view.View
import app.syvidor.edit.GiftAdapter
import app.webcache.DelegatingCallback
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary

class GiftClickListener(
    val adapter: GiftAdapter,
    val giftSum: NamedGiftSummary
) : (View) -> Unit {
    override fun invoke(p1: View) {
        (adapter.callback as DelegatingCallback?)?.onNamingGiftClick(giftSum)
    }
}
