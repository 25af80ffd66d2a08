/*
 * Binds one of three row kinds, chosen once by the constructor's type: privilege rows with an icon
 * and description, member task rows handled by the invite holders, or credit task rows showing
 * progress and point value. Every position in one adapter uses the same layout, since
 * onCreateViewHolder ignores viewType. onBindViewHolder casts each item to the class its type
 * expects, so items must hold only that class. The dark flag is read both when holders are created
 * and when rows are bound, so it should be set before the first layout.
 */
package app.room.adapter2

import com.telvilia.vgo.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemCreditTaskBinding
import com.telvilia.appbase.repository.family.proto.TaskPoint
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberLevelPrivilege
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberTask
import app.family.credit.TaskViewHolder
import invite.RoomMemberTaskViewHolder as InviteHolder
import invite.TaskProgressViewHolder as InviteOfflineHolder
import invite.TaskMemberStatsViewHolder as InviteOnlineHolder
import java.util.ArrayList

/**
 * type is fixed for the adapter's life; any value other than TYPE_SETTING or TYPE_INVITE falls
 * through to the credit task layout.
 */
class RoomTaskAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Only the no-arg constructor creates the list; otherwise it is assigned by the caller.
    lateinit var items: List<Any>

    constructor() : this(TYPE_TASK) {
        items = ArrayList()
    }

    /**
     * Refills the existing list in place and rebinds every row; items must be an ArrayList, or the
     * cast fails.
     */
    fun replaceItems(list: List<Any>) {
        val arrayList = items as ArrayList<Any>
        arrayList.clear()
        arrayList.addAll(list)
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_SETTING = 0
        const val TYPE_INVITE = 1
        const val TYPE_TASK = 2
    }

    /**
     * Selects dark layouts and colours; holders already created keep the layout they were inflated
     * with.
     */
    var dark = false

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            TYPE_SETTING -> {
                val view = LayoutInflater.from(parent.context).inflate(if (dark) R.layout.item_background_dark else R.layout.item_background, parent, false)
                return BackgroundAdapter(view)
            }
            TYPE_INVITE -> {
                return if (dark) {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_invite_dark, parent, false)
                    InviteOnlineHolder(this, view)
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_invite, parent, false)
                    InviteOfflineHolder(this, view)
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_credit_task, parent, false)
                return TaskViewHolder(ItemCreditTaskBinding.bind(view))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            TYPE_SETTING -> {
                val backgroundAdapter = holder as BackgroundAdapter
                // The image and text are cleared before the new values are set, so a recycled row
                // starts empty.
                backgroundAdapter.avatarImage.setImageURI(null as String?)
                backgroundAdapter.description.text = null
                val item = items[position] as RoomMemberLevelPrivilege
                backgroundAdapter.avatarImage.setImageURI(item.iconUrl)
                backgroundAdapter.description.text = item.description
            }
            TYPE_INVITE -> {
                (holder as InviteHolder).bind(items[position] as RoomMemberTask)
            }
            else -> {
                val h = holder as TaskViewHolder
                val itemData: TaskPoint = items[position] as TaskPoint
                val context = h.itemView
                // -1 is the colour int for opaque white, used on the light layout.
                val textColor = if (dark) {
                    context.resources.getColor(R.color.font_primary)
                } else {
                    -1
                }
                h.taskName.setTextColor(textColor)
                h.addButton.setTextColor(textColor)
                h.taskCredit.setTextColor(textColor)
                val textIntro =
                    if (dark) {
                        context.resources.getColor(R.color.font_tertiary)
                    } else {
                        Color.parseColor("#57F9F9F9")
                    }
                h.taskDetail.setTextColor(textIntro)
                h.avatar.setImageURI(itemData.url)
                h.taskName.text = itemData.name
                h.taskDetail.text = itemData.introduction
                // A limit of -1 means the task has no upper bound.
                val creditText = if (itemData.limit == -1) {
                    "(${itemData.currentPoint})"
                } else {
                    "(${itemData.currentPoint}/${itemData.limit})"
                }
                // For currentPoint 3 and limit 10 this shows "(3/10)"; with limit -1 it shows
                // "(3)".
                h.taskCredit.text = creditText
                // A value of 5 shows as "+5".
                h.addButton.text = "+${itemData.value}"
            }
        }
    }
}
