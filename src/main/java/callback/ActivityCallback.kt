package callback

import android.view.View
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import com.telvilia.selmeria.module.setting.blocked.RoomBlockedListActivity
import com.telvilia.widget.widget.ui.ListEmptyView

/**
 * A value observed by a screen; [kind] tells what [target] is:
 * 5: the room's blocked-list screen, told of its loaded list: the rows are replaced and the empty
 * view shows when there is none.
 */
class ActivityCallback(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            5 -> {
                val activity = target as RoomBlockedListActivity
                @Suppress("UNCHECKED_CAST")
                val list = value as List<BlackRecord>?
                val adapter = activity.adapter
                adapter.items = ArrayList(list.orEmpty())
                adapter.notifyDataSetChanged()
                (activity.binding.c as ListEmptyView).visibility =
                    if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
