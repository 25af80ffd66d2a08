/*
 * Holds one invited-member row's avatar and name views; creation throws if the inflated layout
 * lacks either id.
 */
package app.room.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView

internal class InvitedMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarView: VImageView = itemView.findViewById(R.id.shiv_avatar)!!
    val nameView: TextView = itemView.findViewById(R.id.tv_location)!!
}
