/*
 * Binds a group's child game list into a horizontal RecyclerView inside a list row, reusing one
 * UserGameHorizontalAdapter per holder. applyBackground reads the games and the selected flag,
 * wires the view-all toggle and the adapter listener, then refreshes the adapter.
 */
package app.ui.list

import android.view.View
import app.binding2.ScrollListBinding
import app.group.entity.ChildEntity
import app.group.entity.GroupEntity
import app.pelvenex.GroupChildViewHolder
import profiler.game.UserGameHorizontalAdapter
import dordavo.VipEventHandler as ExpandToggleListener
import app.callbacks.LoadCallback
import app.view.setOnSafeClickListener

class ChildListViewHolder(itemView: View) : GroupChildViewHolder(itemView) {

    private val binding = ScrollListBinding.bind(itemView)
    private val adapter = UserGameHorizontalAdapter()

    override fun applyBackground(bean: GroupEntity, item: ChildEntity) {
        // A child that is not a List returns early, leaving the views as the previous bind set
        // them.
        val childList = item.child as? List<*> ?: return
        // A missing or non-Boolean extra counts as false.
        val selected = bean.extra as? Boolean ?: false
        binding.llViewAll.setOnSafeClickListener(ExpandToggleListener(selected, 3))
        binding.recyclerView.apply {
            adapter = this@ChildListViewHolder.adapter
        }
        adapter.listener = LoadCallback(this, selected)
        adapter.selected = selected
        // Elements of other types are dropped, so a mixed list shows only UserGameInfo entries.
        adapter.games = childList.filterIsInstance<com.telvilia.appbase.repository.usergame.proto.UserGameInfo>()
        adapter.hasHeader = false
        // Called last so the adapter sees every field set above.
        adapter.refresh()
    }
}
