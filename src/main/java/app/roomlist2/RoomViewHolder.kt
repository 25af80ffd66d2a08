/*
 * Holds the views of one room card, taken once from its ItemRoomBinding, so code that fills a card
 * reaches them directly instead of going through the binding.
 */
package app.roomlist2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VImageView
import app.binding2.ItemRoomBinding

/**
 * binding.root becomes the item view that RecyclerView recycles.
 */
class RoomViewHolder(binding: ItemRoomBinding) : RecyclerView.ViewHolder(binding.root) {
    val ownerAvatar: VImageView = binding.vivOwnerAvatar
    val countryIcon: VImageView = binding.vIvCountry
    val roomNameView: TextView = binding.tvRoomName
    val roomMemoView: TextView = binding.tvRoomMemo
    val usersCountView: TextView = binding.tvUsersCount
    val containerItem: ConstraintLayout = binding.containerItem
    val medalsLayout: LinearLayout = binding.llMedals
    val countryMedalSeparator: View = binding.vCountryMedalSeparate
}
