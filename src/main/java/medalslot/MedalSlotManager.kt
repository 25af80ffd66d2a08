package medalslot

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import app.webcache.DelegatingCallback
import com.telvilia.appbase.repository.medal.proto.MedalSlot
import com.telvilia.appbase.repository.medal.proto.SlotMedal
import com.telvilia.vgo.module.medal.slot.UsableMedalSlotListener

/**
 * One row of medal slots (the personal wall or the room's) shown in [recyclerView] of [fragment].
 * It remembers the slots as last loaded or saved, so [dirty] tells whether the user changed them;
 * [callback] hears of every change.
 */
class MedalSlotManager(val fragment: Fragment, val recyclerView: RecyclerView) {

    /** Told when a slot list of the page changed (the page then shows or hides its save label). */
    interface OnMedalSlotChangedListener {
        fun onMedalSlotChanged()
    }

    val adapter = MultiViewAdapter(MultiViewAdapter.TYPE_MEDAL_SLOT)

    /** The slot list's adapter (the same as [adapter]). */
    val slotAdapter: MultiViewAdapter get() = adapter

    var callback: DelegatingCallback? = null

    /** True while the slots differ from those last loaded or saved. */
    var dirty = false

    /** Same as [dirty]. */
    val isChanged: Boolean get() = dirty

    /** The medal ids of the slots as last loaded or saved (see MultiViewAdapter.medalSlotIds). */
    var medalSlots: ArrayList<String>? = null

    /** The medals the user owns, offered when a slot is tapped. */
    var usableMedals: List<SlotMedal>? = null

    init {
        // five slots a row, as the slot panel is laid out (ViewLayoutRunnable kind 1)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 5)
        adapter.listener = UsableMedalSlotListener(this)
        recyclerView.adapter = adapter
    }

    /** Shows the loaded slots; they become the unchanged state. */
    fun setSlots(list: List<*>) {
        adapter.items.clear()
        // copies, so that placing a medal does not change the loaded list
        list.filterIsInstance<MedalSlot>().forEach { adapter.items.add(it.copy()) }
        adapter.refreshHeaderState()
        adapter.notifyDataSetChanged()
        medalSlots = adapter.medalSlotIds()
        dirty = false
        callback?.updateMedalSlotVisibility()
    }

    /** Keeps the owned medals for the picker. */
    fun setMedals(list: List<*>) {
        val medals = list.filterIsInstance<SlotMedal>()
        usableMedals = medals
        adapter.source = medals
    }

    /** The edited slots were saved: they become the unchanged state. */
    fun onSaveSuccess() {
        medalSlots = adapter.medalSlotIds()
        dirty = false
        callback?.updateMedalSlotVisibility()
    }
}
