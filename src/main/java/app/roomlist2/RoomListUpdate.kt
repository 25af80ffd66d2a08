package app.roomlist2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.widget.widget.ui.ListEmptyView

/**
 * Shows a loaded room list in this list: the pull-to-refresh ends, [holder] gets the rooms and is
 * fully rebound, and the empty view shows only for an empty list.
 */
fun RecyclerView.updateRoomList(
    items: List<RoomInfo>,
    holder: MultiTypeAdapter,
    refreshLayout: SmartRefreshLayout,
    listEmptyView: ListEmptyView,
) {
    refreshLayout.finishRefresh()
    holder.items = items
    holder.notifyDataSetChanged()
    listEmptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
}
