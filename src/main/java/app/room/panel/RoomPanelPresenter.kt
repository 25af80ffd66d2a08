/*
 * A RecyclerView adapter that shows PanelItemData rows, each sized to the list's inner width
 * divided by 4.5, with a dot marking new features. Plain items get a click handler on the
 * container. Switch items get either a working toggle or a static on/off icon, plus a container
 * click. The attached RecyclerView is kept from onAttachedToRecyclerView to
 * onDetachedFromRecyclerView so that binding can size rows. markItemClicked stores the tags of
 * new-feature items in a shared-preferences string set, clears their flag and rebinds the row.
 */
package app.room.panel

import com.telvilia.vgo.R
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.appcompat.widget.e1_2
import androidx.recyclerview.widget.RecyclerView
import app.adapter.UiActionHandler
import views.ViewLookup
import app.family.credit.ViewClickHandler
import app.room.callbacks.RoomActionHandler
import app.util2.AppPreferences
import app.utils2.ScreenUtils
import app.view.ViewUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VImageView

class RoomPanelPresenter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by submitList. No diff is computed against the previous list.
     */
    var items: List<PanelItemData> = emptyList()

    /** Shows [list] in place of the current items. */
    fun submitList(list: List<PanelItemData>) {
        items = list
        // Every row is rebound because the old and new lists are never compared.
        notifyDataSetChanged()
    }
    /**
     * Set on attach and cleared on detach. While it is null, onBindViewHolder leaves item widths
     * untouched.
     */
    var recyclerView: RecyclerView? = null

    /**
     * item的点击事件
     */
    var itemListener: RoomActionHandler? = null

    /**
     * 标记为已点击
     *
     * @param item 被点击的item
     * @param switch item带switch按钮时,switch的开关状态,其他则为null
     */
    fun markItemClicked(item: PanelItemData, switch: Boolean?) {
        // Items not flagged as new are ignored entirely, including the switch argument, so a
        // switch state is applied only while the new flag is being cleared.
        if (item.isNewFunc) {
            val newFuncTag = "room_func_new_item_clicked"
            // Read-modify-write of the stored set. The set read back is copied into a new mutable
            // set before adding, and a missing key starts from an empty set.
            // AppPreferences.instance must already be set, or the !! throws.
            val set = AppPreferences.instance!!.prefs.getStringSet(
                newFuncTag,
                null
            )?.toMutableSet() ?: mutableSetOf()
            set.add(item.tag)
            // commit() writes synchronously on the calling thread.
            AppPreferences.instance!!.editor.putStringSet(newFuncTag, set).commit()
            item.isNewFunc = false
            switch?.let {
                item.isSwitch = switch
            }
            notifyItemChanged(items.indexOf(item))
            // The new-circle callback fires only when an itemListener is set; the listener itself
            // is not called here.
            itemListener?.run {
                BottomOperateFragment.newCircleVisibleCallback?.invoke()
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Holders are recycled, so every view is reset first, and nothing from the previously bound
     * item survives into this row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FunctionItemViewHolder
        viewHolder.icon.setImageURI(null as String?)
        viewHolder.nameView.text = null
        viewHolder.container.setOnClickListener(null)
        viewHolder.switchToggle.visibility = View.GONE
        viewHolder.switchIcon.visibility = View.GONE
        viewHolder.newCircle.visibility = View.GONE
        val item = items[position]
        val presenter = viewHolder.presenter
        presenter.recyclerView?.let { rv ->
            val itemView = viewHolder.itemView
            // Before the first layout the list width is 0, so the screen width minus the list
            // padding is used instead. For example, a width of 1080 with 24 padding on each side
            // gives 1032 / 4.5 = 229.3, truncated to 229 px, which leaves about four and a half
            // items visible.
            if (rv.width != 0) {
                val width = rv.width - rv.paddingStart - rv.paddingEnd
                itemView.layoutParams.let { lp ->
                    if (lp is RecyclerView.LayoutParams) {
                        lp.width = (width / 4.5f).toInt()
                        itemView.layoutParams = lp
                    }
                }
            } else {
                val width = ScreenUtils.getScreenWidth(itemView.context)
                val w = width - rv.paddingStart - rv.paddingEnd
                itemView.layoutParams.let { lp ->
                    if (lp is RecyclerView.LayoutParams) {
                        lp.width = (w / 4.5f).toInt()
                        itemView.layoutParams = lp
                    }
                }
            }
        }
        if (item.isNewFunc) {
            viewHolder.newCircle.visibility = View.VISIBLE
        }
        item.iconRes?.let {
            viewHolder.icon.setActualImageResource(it)
        }
        viewHolder.nameView.text = item.name
        // A null isSwitch marks a plain function item, so only the container becomes clickable.
        when (item.isSwitch) {
            null -> {
                ViewUtils.setOnSafeClickListener(viewHolder.container, ViewClickHandler(presenter, 8, item));
            }

            else -> {
                // An enabled switch shows the live toggle with its own click handler. A disabled
                // one only shows an on or off icon matching isSwitch.
                if (item.switchEnable) {
                    viewHolder.switchToggle.visibility = View.VISIBLE
                    viewHolder.switchToggle.isChecked = item.isSwitch ?: false
                    ViewUtils.setOnSafeClickListener(
                        viewHolder.switchToggle,
                        UiActionHandler(
                            presenter,
                            item,
                            viewHolder.switchToggle,
                            7
                        )
                    )
                } else {
                    viewHolder.switchIcon.visibility = View.VISIBLE
                    if (item.isSwitch == true) {
                        viewHolder.switchIcon.setImageResource(R.drawable.bg_icon_audio_player_on)
                    } else {
                        viewHolder.switchIcon.setImageResource(R.drawable.bg_icon_audio_player_off)
                    }

                }
                // In both switch cases the whole container also gets a click handler, which
                // receives the holder.
                ViewUtils.setOnSafeClickListener(
                    viewHolder.container,
                    UiActionHandler(
                        item,
                        viewHolder,
                        presenter,
                        8
                    )
                )
            }
        }
    }

    /**
     * Looks up each required child in turn, updating missingId before each lookup. The first
     * lookup that returns null leaves missingId naming that view for the exception below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = i_2.i(parent, 2131559247, parent, false)
        val layout = view as LinearLayout
        var missingId = 2131363059
        val icon = ViewLookup.findChildViewById(2131363059, view) as VImageView?
        if (icon != null) {
            missingId = 2131362927
            val switchIcon = ViewLookup.findChildViewById(2131362927, view) as ImageView?
            if (switchIcon != null) {
                missingId = 2131363708
                val newCircle = ViewLookup.findChildViewById<View>(2131363708, view)
                if (newCircle != null) {
                    missingId = 2131364283
                    val switchToggle = ViewLookup.findChildViewById(2131364283, view) as ToggleButton?
                    if (switchToggle != null) {
                        missingId = 2131364685
                        val nameView = ViewLookup.findChildViewById(2131364685, view) as MarqueeTextView?
                        if (nameView != null) {
                            val binding = e1_2(
                                layout,
                                layout,
                                icon,
                                switchIcon,
                                newCircle,
                                switchToggle,
                                nameView,
                                9
                            )
                            return FunctionItemViewHolder(
                                presenter = this,
                                binding = binding
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Drops the reference so that later binds skip sizing.
        this.recyclerView = null
    }
}
