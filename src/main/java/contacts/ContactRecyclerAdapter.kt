package contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.im.ChatListInfo
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar

/**
 * The IM contacts (conversation rows) a room can be shared with: avatar and name per row; a tap
 * hands the peer's user id to [onItemClickListener].
 */
class ContactRecyclerAdapter : RecyclerView.Adapter<ContactRecyclerAdapter.ContactViewHolder>() {

    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: VAvatar = itemView.findViewById(R.id.avatar)
        val name: TextView = itemView.findViewById(R.id.tv_name)
    }

    private val items = ArrayList<ChatListInfo>()

    /** Told the user id of the tapped contact. */
    var onItemClickListener: ((Long) -> Unit)? = null

    /** Replaces the rows; the caller notifies the change. */
    fun clearAndAddAll(list: List<ChatListInfo>) {
        items.clear()
        items.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contact_recycler_item, parent, false))

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = items[position]
        holder.avatar.setUserAvatar(contact.iconUrlList?.firstOrNull() as? String, false, true)
        holder.name.text = contact.title
        holder.itemView.setOnClickListener {
            // A peer id that is not a number (a group or system account) cannot be invited.
            contact.accountId?.toLongOrNull()?.let { userId -> onItemClickListener?.invoke(userId) }
        }
    }

    override fun getItemCount(): Int = items.size
}
