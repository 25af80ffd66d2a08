/*
 * Shows one category of room gifts in a four-column grid and keeps it in step with an
 * activity-scoped RoomGiftPanelViewModel that sibling pages also share. The two suspend observers
 * use repeatOnLifecycle, so they must be called from a coroutine: one swaps in a new gift list for
 * this page's type, and the other patches a single gift's count after each send. onResume picks a
 * gift: first pendingGiftId if this page holds it, otherwise the first item when the owner id is
 * 0. Selection changes come back through the selectedGift observer wired in onViewCreated.
 */
package chatroom.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.syvidor.edit.GiftAdapter
import app.room.seat2.ViewActionHandler
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.DualRecyclerListBinding
import app.webcache.DelegatingCallback
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel

class GiftPanelFragment : BaseFragmentV1<DualRecyclerListBinding>() {
    private val viewModel: RoomGiftPanelViewModel by activityViewModels()

    val adapter = GiftAdapter(false)

    /**
     * Lets the first resume skip a full redraw, because onViewCreated has only just bound the
     * grid.
     */
    private var isFirstResume = true

    companion object {
        /**
         * This lives in the companion, so every page shares it, and it is cleared only in
         * onResume. It stays set until a page whose adapter contains that id resumes, so a gift
         * from another category waits for its own page.
         */
        var pendingGiftId: Long? = null
    }

    val giftViewModel: RoomGiftPanelViewModel
        get() = viewModel

    /**
     * While the page is started, shows the panel's current gifts of this page's category whenever
     * the category lists change.
     */
    suspend fun observeGiftUpdates() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            giftViewModel.categoryGifts.asFlow().collect { categories ->
                val gifts = adapter.type?.let { categories[it] } ?: return@collect
                @Suppress("UNCHECKED_CAST")
                if (!RoomGiftPanelViewModel.isSameGiftList(adapter.items as List<SysGiftDto>, gifts)) {
                    adapter.items = gifts
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * While the page is started, redraws the baggage grid after each gift sent, since a send
     * changes the counts left in the baggage.
     */
    suspend fun observeBaggageUpdates() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            giftViewModel.sendFlow.collect { sent ->
                (sent as? Pair<*, *>)?.let { adapter.findGiftById(it.first as Long)?.count = it.second as Long }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DualRecyclerListBinding {
        return DualRecyclerListBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        val targetGiftId = pendingGiftId
        val targetGift = targetGiftId?.let { adapter.findGiftById(it) }
        val type = adapter.type
        // The pending id wins only when this page both contains that gift and has a type.
        // Otherwise it stays set for another page.
        if (targetGiftId != null && targetGift != null && type != null) {
            pendingGiftId = null
            giftViewModel.selectGift(targetGift, type, true)
        } else if (RoomState.roomStore.roomState.roomInfo?.roomOwnerId == 0L) {
            val gift = adapter.items.firstOrNull() as SysGiftDto?
            if (gift != null) {
                giftViewModel.selectGift(gift, adapter.type, false)
            }
        }
        if (isFirstResume) {
            isFirstResume = false
        } else {
            // Later resumes redraw the whole grid so it shows changes made while the page was
            // paused.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // setHasStableIds throws once observers are registered. When the view is recreated, the
        // surviving adapter already has stable ids, and the guard skips the call.
        if (!adapter.hasStableIds()) adapter.setHasStableIds(true)
        val layoutManager = GridLayoutManager(context, 4)
        val recyclerView = binding.rvNumList
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.callback = DelegatingCallback(this)
        // Bound to viewLifecycleOwner, so the observer goes away with the view while the adapter
        // field survives.
        giftViewModel.selectedGift.observe(viewLifecycleOwner, Observer(ViewActionHandler(14, this)))
    }
}
