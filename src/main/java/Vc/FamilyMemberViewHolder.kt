/*
 * Caches the child views of one family search row from its binding at construction, so adapter
 * code can fill the row without looking views up again.
 */
package Vc

import Y8.ItemFamilySearchBinding
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar

class FamilyMemberViewHolder(binding: ItemFamilySearchBinding) : RecyclerView.ViewHolder(binding.root) {

    val avatar: VAvatar = binding.avatar
    val nameView: TextView = binding.tvName
    val shortIdView: TextView = binding.tvShortId
    val memberNumberView: TextView = binding.tvMemberNumber
    val familyLevelLogo: ImageView = binding.ivFamilyLevelLogo
}
