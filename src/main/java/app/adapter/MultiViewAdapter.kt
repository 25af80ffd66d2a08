package app.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.friend.sysmsg.SimpleSysMsgViewHolder
import app.friend.sysmsg.SysMsgViewHolder
import app.popup.ItemData
import app.popup.SelectItemViewHolder
import app.ui.binding.MultiVariantViewBinding
import apply.notice.ApplySysMsgEventViewHolder
import apply.notice.ApplySysMsgUserViewHolder
import apply.notice.ApplySysMsgViewHolder
import apply.notice.ViewHolderImpl
import chatroom.member.RoomMemberViewHolder
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.appbase.repository.medal.proto.DorvoLia
import com.telvilia.appbase.repository.medal.proto.MedalSlot
import com.telvilia.chatroom.repository.roommember.proto.RoomSimpleMember
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import com.telvilia.widget.widget.action.ItemMoveCallback.ItemTouchHelperAdapter
import java.util.Collections

/**
 * One adapter class for several lists; variant picks which state is used:
 * 1 room members, 2 friend system messages (edit mode and selection), 4 gift receivers (single
 * selection by user id), 6 apply messages (selection mode); medal slot lists use items, source and
 * listener and can be reordered by dragging.
 */
class MultiViewAdapter(@JvmField val variant: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /** The rows of every variant but 2. */
    @JvmField
    val items: ArrayList<Any?> = ArrayList()

    /** The screen's callback (click handler, selection callback, slot listener). */
    var listener: Any? = null

    /** A second link to the screen: item click listener, expanded user ids, usable medals. */
    var source: Any? = null

    /** Whether rows show their selection checkbox (apply messages) or extra info. */
    var showHeader: Boolean = false

    // --- variant 1: room members
    var onMemberClick: ((RoomSimpleMember, Rect) -> Unit)? = null
    var onMemberChanged: ((RoomSimpleMember) -> Unit)? = null

    // --- variant 2: friend system messages
    val dataList: ArrayList<AddFriendSysMsg> = ArrayList()
    val selectedList: ArrayList<AddFriendSysMsg> = ArrayList()
    var isEditMode: Boolean = false

    // --- variant 4: gift receivers
    var selectedUserId: Long? = null
    var singleSelect: Boolean = true

    // --- variant 6: apply messages checked in selection mode, each once
    val checkedMsgs: LinkedHashSet<Any?> = LinkedHashSet()

    /** Replaces the rows and redraws the list; a null list clears it. */
    fun submitList(list: List<Any?>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    /** Applies update to the member with that user id and redraws its row. */
    fun updateItemByUserId(userId: Long, update: (Any?) -> Any?) {
        val index = items.indexOfFirst { it is RoomSimpleMember && it.userId == userId }
        if (index < 0) return
        val member = items[index] as RoomSimpleMember
        update(member)
        notifyItemChanged(index)
        onMemberChanged?.invoke(member)
    }

    fun setSysMsgList(list: List<AddFriendSysMsg>) {
        dataList.clear()
        dataList.addAll(list)
        // Messages that are gone cannot stay selected.
        selectedList.retainAll(dataList.toSet())
        notifyDataSetChanged()
    }

    /** Selects every message, or clears the selection. */
    fun selectAll(all: Boolean) {
        selectedList.clear()
        if (all) selectedList.addAll(dataList)
        notifyDataSetChanged()
    }

    /** The receivers picked in the list (variant 4, the gift panel's receivers). */
    fun getSelectedItems(): ArrayList<ItemData> =
        ArrayList(items.filterIsInstance<ItemData>().filter { it.userId == selectedUserId })

    /** Sets the receivers and which one is selected (null: none). */
    fun setItems(list: List<ItemData>, singleSelect: Boolean, selectedUserId: Long?) {
        this.singleSelect = singleSelect
        this.selectedUserId = selectedUserId
        submitList(list)
    }

    /** The filled medal slots, as the request that activates them on the wall. */
    fun buildMedalWalls(): List<DorvoLia> =
        items.filterIsInstance<MedalSlot>().mapNotNull { slot ->
            slot.simpleMedal?.let { DorvoLia(it.medalId, slot.index) }
        }

    /** The medal id placed in each slot, in slot order ("" for an empty slot). */
    fun medalSlotIds(): ArrayList<String> =
        ArrayList(items.filterIsInstance<MedalSlot>().map { it.simpleMedal?.medalId?.toString() ?: "" })

    /** The header row shows while some open slot is still empty. */
    fun refreshHeaderState() {
        showHeader = items.any { it is MedalSlot && !it.lock && it.simpleMedal == null }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in items.indices || toPosition !in items.indices) return
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        if (variant == TYPE_MEDAL_SLOT) {
            (listener as? com.telvilia.vgo.module.medal.slot.MedalSlotAdapterMedalSlotListener)?.onSlotChanged(medalSlotIds())
        }
    }

    override fun getItemCount(): Int = if (variant == 2) dataList.size else items.size

    override fun getItemViewType(position: Int): Int {
        if (variant == 2) {
            // relationType 0 is a friend request, shown with its accept and decline buttons.
            return if (dataList[position].relationType == 0) TYPE_EXPANDED else TYPE_SIMPLE
        }
        val item = items[position]
        if (item is ApplySysMsg) {
            // msgType 1 is a relation request, 2 a follow; other types show only time and checkbox.
            return when (item.msgType) {
                1 -> TYPE_APPLY_EVENT
                2 -> TYPE_APPLY_USER
                else -> TYPE_APPLY_OTHER
            }
        }
        return variant
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SIMPLE -> SimpleSysMsgViewHolder(this, inflater.inflate(R.layout.item_friend_sys_msg_simple, parent, false))
            TYPE_EXPANDED -> app.friend.sysmsg.ExpandedSysMsgViewHolder(this, app.binding2.ItemSysMsgExpandedBinding.inflate(inflater, parent, false))
            TYPE_APPLY_EVENT -> ApplySysMsgEventViewHolder(this, inflater.inflate(R.layout.item_apply_msg_notice_event, parent, false))
            TYPE_APPLY_USER -> ApplySysMsgUserViewHolder(this, inflater.inflate(R.layout.item_apply_msg_notice_user, parent, false))
            TYPE_APPLY_OTHER -> ViewHolderImpl(this, inflater.inflate(R.layout.item_apply_msg_notice, parent, false))
            TYPE_MEDAL_SLOT -> medalslot.MedalSlotViewHolder(this, inflater.inflate(R.layout.item_medal_slot, parent, false))
            4 -> SelectItemViewHolder(this, app.binding2.PopupSelectItemBinding.inflate(inflater, parent, false))
            1 -> inflater.inflate(R.layout.item_room_member, parent, false).let { v ->
                RoomMemberViewHolder(MultiVariantViewBinding(v as ConstraintLayout, v.findViewById<VAvatar>(R.id.avatar_user),
                    v.findViewById<ConstraintLayout>(R.id.container_member_item), v.findViewById<ImageView>(R.id.iv_wealth_level_member),
                    v.findViewById<ImageView>(R.id.iv_identity), v.findViewById<ImageView>(R.id.iv_user_level_member),
                    v.findViewById<LinearLayout>(R.id.ll_honor_icons_member), v.findViewById<RelativeLayout>(R.id.rl_extra_info),
                    v.findViewById<TextView>(R.id.tv_last_enter_date), v.findViewById<TextView>(R.id.tv_latest_contribute),
                    v.findViewById<TextView>(R.id.tv_manage), v.findViewById<TextView>(R.id.tv_name),
                    v.findViewById<VImageView>(R.id.svip_medal), v.findViewById<VImageView>(R.id.iv_room_level)))
            }
            else -> throw IllegalStateException("MultiViewAdapter variant $variant has no row layout for type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SysMsgViewHolder -> {
                holder.unbind()
                holder.bind(dataList[position])
            }
            is ApplySysMsgViewHolder -> {
                holder.recycle()
                holder.bind(items[position] as ApplySysMsg)
            }
            is medalslot.MedalSlotViewHolder -> holder.bind(items[position] as MedalSlot)
            is RoomMemberViewHolder -> {
                val member = items[position] as RoomSimpleMember
                holder.avatarView.setUserAvatar(member.userFace, false, true)
                holder.nameView.text = member.userName
                // The member's role: super admin, else admin; a plain member shows none.
                holder.identityView.setImageResource(if (member.superAdmin) R.drawable.room_role_vice_owner else if (member.admin) R.drawable.room_role_room_manager else 0)
                holder.extraInfoLayout.visibility = if (member.showExtraInfo) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener { onMemberClick?.invoke(member, Rect().also { holder.itemView.getGlobalVisibleRect(it) }) }
            }
            is SelectItemViewHolder -> {
                val item = items[position] as ItemData
                holder.selectView.visibility = if (item.userId == selectedUserId) View.VISIBLE else View.GONE
                holder.avatar.setUserAvatar(item.faceUrl, false, true)
                // The seat's number (the owner's seat has index -1 and shows none).
                holder.indexText.text = if (item.seatIndex >= 0) (item.seatIndex + 1).toString() else ""
                holder.itemView.setOnClickListener {
                    selectedUserId = item.userId
                    notifyDataSetChanged()
                    (listener as? Function0<*>)?.invoke()
                }
            }
        }
    }

    companion object {
        const val TYPE_SIMPLE = 20
        const val TYPE_EXPANDED = 21
        const val TYPE_APPLY_EVENT = 61
        const val TYPE_APPLY_USER = 62
        const val TYPE_APPLY_OTHER = 63
        /** The variant of the medal slot lists (items: MedalSlot, source: the usable medals). */
        const val TYPE_MEDAL_SLOT = 3
    }
}
