package listener

import android.view.View
import app.ui.bridge.CallbackAdapter
import com.telvilia.appbase.repository.prop.proto.StoreUniqueIdItem
import store.MultiItemAdapter
import store.UniqueIdFragment

/**
 * A tap on one row of a list, for the row at [position] holding [item]. Kind 2 is a unique-id
 * card of the store (MultiItemAdapter type 0): the card becomes the adapter's selection, which
 * redraws the highlight, and the screen's selected item, which shows its price in the bottom bar.
 */
class PositionClickListener(
    val position: Int,
    val kind: Int,
    val adapter: Any?,
    val item: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val listAdapter = adapter as MultiItemAdapter
                val uniqueId = item as StoreUniqueIdItem
                listAdapter.auxItems = uniqueId
                listAdapter.notifyDataSetChanged()
                // The screen's callback is kept in subtitles (UniqueIdFragment sets it).
                val fragment = (listAdapter.subtitles as CallbackAdapter?)?.target as UniqueIdFragment?
                fragment?.viewModel?.setSelectedItem(uniqueId)
            }
        }
    }
}
