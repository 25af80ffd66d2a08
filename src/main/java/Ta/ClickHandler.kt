package Ta

import android.view.View
import app.syvidor.edit.GiftAdapter
import com.telvilia.appbase.repository.gift.proto.SysGiftDto

/**
 * A click in a gift list ([adapter]); [kind] tells which and [item] is the row's data.
 * 21: a gift of the room gift grid was tapped: the grid's listener gets it, with the grid's category as its source.
 */
class ClickHandler(private val adapter: GiftAdapter, private val kind: Int, private val item: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            21 -> (adapter.callback as GiftAdapter.OnItemClickListener?)?.onGiftClick(item as SysGiftDto, adapter.type)
        }
    }
}
