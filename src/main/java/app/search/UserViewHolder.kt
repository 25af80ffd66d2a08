/*
 * Holds the views of one user row in search results. They are read once from the row binding, so
 * the adapter can bind the avatar, name, short id and country without lookups.
 */
package app.search

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.media.effect.SearchUserItemBinding

class UserViewHolder(binding: SearchUserItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val containerItem: ConstraintLayout = binding.containerItem

    val avatarView: VAvatar = binding.ivAvatar

    val nameText: TextView = binding.tvName

    val shortIdText: TextView = binding.tvShortId

    val countryView: VImageView = binding.vivCountry
}
