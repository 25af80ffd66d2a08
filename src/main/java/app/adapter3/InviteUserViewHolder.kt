/*
 * Holds the views of one invite row, taken from an e1_2 binding whose root and fields are cast to
 * concrete view types.
 */
package app.adapter3

import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class InviteUserViewHolder(val adapter: MultiTypeAdapter?, binding: e1_2) :
    RecyclerView.ViewHolder(binding.b as ConstraintLayout) {

    /**
     * Each cast throws ClassCastException if the bound field is a different view type.
     */
    val avatarView: VAvatar = binding.g as VAvatar
    val nicknameView: TextView = binding.d as TextView
    val shortIdView: TextView = binding.e as TextView
    val gameIconView: VImageView = binding.h as VImageView
    val inviteView: TextView = binding.f as TextView
}
