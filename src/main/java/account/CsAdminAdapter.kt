/*
 * Shows each customer service admin of the region as a row. onBindViewHolder loads the avatar,
 * sets the nickname and gives the row a ChatRoomActionLambda, with kind 8 and the dialog, as its
 * click handler.
 */
package account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.setting.ChatRoomActionLambda
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.user.proto.RegionAdminUserInfo
import com.telvilia.widget.widget.view.VImageView

/**
 * The customer service admins listed in [ChangePhoneDialog]; a tap opens the admin's profile.
 */
class CsAdminAdapter(private val dialog: ChangePhoneDialog) : RecyclerView.Adapter<CsAdminAdapter.Holder>() {

    /**
     * Every entry must be a RegionAdminUserInfo, because binding casts it to that type. Editing
     * this list does not notify the adapter by itself.
     */
    val items: MutableList<Any?> = ArrayList()

    class Holder(val binding: CsAdminItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CsAdminItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val admin = items[position] as RegionAdminUserInfo
        VImageView.loadImage(holder.binding.ivAvatar, admin.faceImage)
        holder.binding.tvName.text = admin.nickName
        holder.binding.root.setOnSafeClickListener(ChatRoomActionLambda(admin, 8, dialog))
    }
}
