/*
 * Shows a gift panel made of a list and an icon, with selection routed through a view model shared
 * with the activity. onCreateView inflates the layout and checks its required child views in a
 * fixed order. onViewCreated wires the list, the icon click and a selectedGift observer that
 * highlights the chosen gift and scrolls to it. onResume then picks a starting gift, which is
 * either a pending id stored on the companion or, in a room whose activeId is 0, the first item.
 * binding is non-null only between onCreateView and onDestroyView.
 */
package chatroom.gift

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.q_2
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import com.telvilia.widget.widget.ScrollBarView
import com.telvilia.widget.widget.view.NestedScrollableHost
import com.telvilia.widget.widget.view.VImageView
import common.GiftClickHandler
import app.webcache.WebBrowseLauncher
import giftadapter.RoomGiftPanelAdapter
import app.discover.list.ListScrollListener
import app.chatroom.reception.FunctionObserver
import roomstate.RoomState
import app.view.setOnSafeClickListener
import views.ViewLookup

class RoomGiftPanelFragment : Fragment() {

    /**
     * Because the view model is scoped to the activity, selection is shared with anything else in
     * the same activity that uses it.
     */
    private val viewModel by activityViewModels<RoomGiftPanelViewModel>()

    private val adapter = RoomGiftPanelAdapter(true)

    private var binding: q_2? = null

    var iconUrl: String? = null
    var jumpUrl: String? = null

    companion object {
        /**
         * Shared by every instance of this fragment. It is cleared only after a matching gift is
         * found and selected, so an unresolved id is retried on each later resume.
         */
        var pendingGiftId: Long? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558721, container, false)
        // id holds the view being looked up, so a missing one is named in the error
        var id = 2131362264
        // The checks stop at the first missing view. The scroll host is only checked for presence
        // and is not kept in the binding.
        if ((ViewLookup.findChildViewById(2131362264, view) as NestedScrollableHost?) != null) {
            id = 2131362577
            val scrollBar = ViewLookup.findChildViewById(2131362577, view) as ScrollBarView?
            if (scrollBar != null) {
                id = 2131363981
                val recyclerView = ViewLookup.findChildViewById(2131363981, view) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131365426
                    val icon = ViewLookup.findChildViewById(2131365426, view) as VImageView?
                    if (icon != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        binding = q_2(root, scrollBar, recyclerView, icon, 14)
                        return root
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null, and id still names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means calls that use binding?. after this point, such as the scroll
        // in the observer, do nothing.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()

        // A local copy is needed because the mutable companion property cannot be smart-cast to
        // non-null.
        val pendingGiftId = pendingGiftId
        if (pendingGiftId != null) {
            val targetGift = adapter.findGiftById(pendingGiftId)
            val type = adapter.type
            // If the gift is not in the adapter yet or the adapter has no type, the pending id is
            // kept. Returning here skips the default selection below.
            if (targetGift != null && type != null) {
                RoomGiftPanelFragment.pendingGiftId = null
                viewModel.selectGift(targetGift, type, true)
                return
            }
        }
        // When activeId is 0, the first item is selected with "event" and false. An empty list
        // selects nothing.
        if (RoomState.roomStore.info.activeId == 0L) {
            val target = adapter.items.getOrNull(0)
            if (target != null) {
                viewModel.selectGift(target, "event", false)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            val listener = ListScrollListener(5, this)
            val recyclerView = d as RecyclerView
            recyclerView.i(listener)
            recyclerView.adapter = adapter
            val icon = e as VImageView
            // iconUrl is read only once here, so it must be set before the view is created.
            icon.loadIcon(iconUrl)
            // jumpUrl is read at click time, so a later assignment still takes effect. A null or
            // empty URL makes the click do nothing.
            icon.setOnSafeClickListener {
                val jumpUrl = jumpUrl
                if (!jumpUrl.isNullOrEmpty()) {
                    WebBrowseLauncher.open(12, it.context, jumpUrl)
                }
            }
        }
        adapter.callback = GiftClickHandler(10, this)
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.selectedGift.observe(viewLifecycleOwner, FunctionObserver {
            // A gift that is in the list gets highlighted. A gift that is not in the list clears
            // any existing highlight. The whole list is refreshed because the old and new
            // positions are not tracked.
            if (adapter.items.contains(it)) {
                adapter.selectedGift = it
                adapter.notifyDataSetChanged()
            } else if (adapter.selectedGift != null) {
                adapter.selectedGift = null
                adapter.notifyDataSetChanged()
            }
            // For example, a selected gift at index 7 scrolls the list to row 7, while a gift that
            // is not found (-1) causes no scroll.
            val index = adapter.items.indexOf(it)
            if (index != -1) {
                (binding?.d as RecyclerView?)?.scrollToPosition(index)
            }
        })
    }
}
