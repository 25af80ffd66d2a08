/*
 * Handles two fragment callbacks selected by kind: kind 0 renders a fetched admin list into the
 * adapter, and any other kind opens the admin rules page in a web dialog at 0.8 of the width.
 */
package app.roomadmin

import app.ui.binding.FollowCallbackWrapper
import app.config.UrlConfig
import app.chatroom2.ForegroundStopper
import com.telvilia.chatroom.repository.room.proto.RoomAdmin

class AdminListCallback(val fragment: RoomAdminFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (this.kind) {
            0 -> {
                val list: List<RoomAdmin>? = input as List<RoomAdmin>?
                val binding = fragment.binding
                if (binding != null) {
                    val emptyView = binding.emptyView
                    val adapter = fragment.adminAdapter

                    // Each listed entry is flagged as admin before display, the list replaces the
                    // adapter contents and the empty view is hidden (8 is View.GONE); a null or
                    // empty list clears the adapter and shows the empty view (0 is View.VISIBLE).
                    if (!list.isNullOrEmpty()) {
                        emptyView.visibility = 8
                        for (admin in list) {
                            admin.admin = true
                        }

                        val items = adapter.items as ArrayList<Any?>
                        items.clear()
                        items.addAll(list)
                        adapter.notifyDataSetChanged()
                    } else {
                        val items = adapter.items as ArrayList<Any?>
                        items.clear()
                        items.addAll(emptyList())
                        adapter.notifyDataSetChanged()
                        emptyView.visibility = 0
                    }

                    // Runs after either outcome, but not when the binding is null.
                    fragment.updateAdminCount()
                }
            }

            else -> {
                val webDialog = ForegroundStopper.run { fragment.showWebDialog(UrlConfig.cAdminRulesUrl, 0.8f) }
                webDialog.listener = FollowCallbackWrapper(fragment, 25, webDialog)
            }
        }
    }
}
