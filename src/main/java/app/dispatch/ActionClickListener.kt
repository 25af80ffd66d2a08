/*
 * Routes a click to one of several list or tab handlers, chosen by the `kind` code given at
 * construction, and passes the click to that handler together with an `owner` (the adapter or
 * tab), a row `position` and a `data` item. Each branch casts `owner` and `data` to the types that
 * branch expects, so the creator must pair each code with matching objects. Code 0 serves
 * `PackageAdapter` price rows, code 1 seat-mode tabs, code 2 store items, code 3 expandable user
 * rows and code 4 music selection. Any other code treats `owner` as a `MultiTypeAdapter` of quick
 * chat messages.
 */
package app.dispatch

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import app.adapter3.MultiTypeAdapter
import analytics.Analytics
import chat.ChatActivityMethodReference
import music.MusicInfo
import app.music.select2.MusicSelectAdapter
import app.music.select2.MusicSelectViewHolder
import app.popup.ItemData
import app.room.seat2.SetSeatModeFragment
import store.MultiItemAdapter
import store.UniqueIdFragment
import app.ui.bridge.CallbackAdapter
import app.ui.dispatch3.AnalyticsEvent
import app.ui2.DialogHelper
import app.util2.AppUtils
import com.google.android.material.tabs.TabLayout
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.StoreUniqueIdItem
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActionClickListener : View.OnClickListener {

    val kind: Int
    val owner: Any
    val position: Int
    val data: Any

    /**
     * Takes arguments in the order position, kind, owner, data, and accepts any owner;
     * `PackageAdapter` rows use this form with kind 0.
     */
    constructor(position: Int, kind: Int, owner: Any, data: Any) {
        this.kind = kind
        this.owner = owner
        this.position = position
        this.data = data
    }

    /**
     * Same fields as the first constructor, in a different argument order and limited to a
     * RecyclerView adapter as owner.
     */
    constructor(owner: RecyclerView.Adapter<*>, data: Any, position: Int, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.data = data
        this.position = position
    }

    override fun onClick(v: View) {
        val p = position
        val d = data
        when (kind) {
            // Stores the clicked row as the selection, then `notifyDataSetChanged` rebinds every
            // row so the highlight moves. The callback then gets the clicked package.
            0 -> {
                val cb = owner
                cb as PackageAdapter
                cb.selectedPosition = p
                cb.notifyDataSetChanged()
                cb.selectionCallback?.invoke(d as PropPricePackage)
            }
            // Acts only when the clicked tab is not already selected. A tab without a parent
            // `TabLayout` throws.
            1 -> {
                val tab1 = owner as TabLayout.Tab
                val parent = tab1.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                if (parent.selectedTabPosition != tab1.position) {
                    val fragment = d as SetSeatModeFragment
                    // Position 2 looks for an indicator inside the clicked view. When it is
                    // visible, the result panel opens if a mic queue exists, otherwise a toast is
                    // shown. When it is missing or hidden, the mode changes only after the user
                    // confirms a dialog.
                    if (p == 2) {
                        val existingSeatsIndicator = v.findViewById<ImageView>(2131362911)
                        if (existingSeatsIndicator != null && existingSeatsIndicator.visibility == View.VISIBLE) {
                            if (fragment.viewModel.micQueue.value != null) {
                                fragment.seatModeBinding?.apply { layoutResultPanel.visibility = View.VISIBLE }
                            } else {
                                AppUtils.postShortToastRes(2131886508)
                            }
                        } else {
                            val context = v.context
                            DialogHelper.showOkCancelDialog(
                                context,
                                2131888259,
                                { fragment.viewModel.updateSeatMode(p) }
                            ) { }
                        }
                    } else {
                        // Other positions hide the result panel and switch the seat mode at once
                        // on the main dispatcher.
                        fragment.seatModeBinding?.apply { layoutResultPanel.visibility = View.GONE }
                        GlobalScope.launch(Dispatchers.Main) {
                            fragment.viewModel.updateSeatMode(p)
                        }
                    }
                }
            }
            2 -> {
                val adapter = owner as MultiItemAdapter
                // `playerView` holds the row selected before this click, or null if nothing was
                // selected yet.
                val oldP = adapter.playerView
                adapter.auxItems = (adapter.items as ArrayList<Any?>)[p] as StoreUniqueIdItem
                adapter.playerView = p
                // Only the two affected rows are rebound. For example, with row 1 selected, a
                // click on row 4 rebinds rows 4 and 1; on a first selection only the new row is
                // rebound.
                adapter.notifyItemChanged(p)
                if (oldP != null) {
                    adapter.notifyItemChanged(oldP as Int)
                }

                (adapter.subtitles as CallbackAdapter?)?.let {
                    ((it.target as UniqueIdFragment).viewModel).setSelectedItem(d as StoreUniqueIdItem)
                }
            }
            3 -> {
                val adapter = owner as MultiViewAdapter
                val expandedUserIds = adapter.source as MutableSet<Long>
                val userId = (d as ItemData).userId
                // Toggles the user id in the adapter's shared id set. Removing an id also sets
                // `showHeader` to false.
                if (expandedUserIds.contains(userId)) {
                    expandedUserIds.remove(userId)
                    adapter.showHeader = false
                } else {
                    expandedUserIds.add(userId)
                }
                adapter.notifyItemChanged(p)
                (adapter.listener as ChatActivityMethodReference?)?.invoke()
            }
            4 -> {
                val adapter = owner as MusicSelectAdapter
                // In select mode, an item whose `isAdd` is true is not toggled.
                // `itemClickListener` still fires for it below.
                if (!adapter.selectMode || !(adapter.displayList[p] as MusicInfo).isAdd) {
                    if (adapter.selectedItems.contains(adapter.displayList[p])) {
                        adapter.selectedItems.remove(adapter.displayList[p])
                        (d as MusicSelectViewHolder).selectIcon.setImageResource(2131232690)
                    } else {
                        adapter.selectedItems.add(adapter.displayList[p])
                        (d as MusicSelectViewHolder).selectIcon.setImageResource(2131232689)
                    }
                    adapter.notifyDataSetChanged()
                }
                adapter.itemClickListener?.onItemClick()
            }
            else -> {
                ((owner as MultiTypeAdapter).clickListener as CallbackAdapter?)?.let {
                    // Treats `data` as the quick message text and the callback's target as the
                    // room's bottom fragment. Nothing happens while that fragment has no binding.
                    val text = d as String
                    (it.target as BottomOperateFragment).apply {
                        binding?.let { binding ->
                            val inputView = binding.chatInput.etMsg
                            val editModeTag = inputView.getTag()
                            // A `Pair` tag on the input marks edit mode. The text is then appended
                            // to the current input rather than sent, added to `syviDorSet`, and
                            // the input is marked visible.
                            if (editModeTag as? Pair<*, *> != null) {
                                val lastText = inputView.getText().toString()
                                val finalText = lastText + text
                                inputView.setText(Editable.Factory().newEditable(finalText))
                                AnalyticsEvent("r_quick_msg_pre_edit_append", 7).apply {
                                    putString("type", "1")
                                }.report()
                                syviDorSet.add(text)
                                isInputVisible = true
                            } else {
                                // Outside edit mode the text is sent straight away, and the logged
                                // type is the one-based row. Row 0 logs "1".
                                operateViewModel.sendRoomMessage(text, giftId = null, sendCount = 3, quoted = null, callback = null)
                                Analytics.logEvent(AnalyticsEvent("room_quick_msg_click", 7).apply {
                                    putString("type", "${p + 1}")
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}
