/*
 * Binds paged recommended-family rows into RecommendViewHolder views: avatar, name, announcement,
 * level icon, a recency badge, member counts and a join button. Two fields set from outside steer
 * binding. showJoinButton decides whether rows show the join button, and fragmentRef is read by
 * the click listeners attached to each row. showJoinButton is read only during binding, so callers
 * must notify the adapter after changing it.
 */
package app.room.state

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendFamilyItemBinding
import app.diff.DiffCallback
import app.ui.callback.FragmentRef
import app.widget.BasePagedAdapter
import com.telvilia.appbase.repository.family.proto.RecommendFamilyRankInfo
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import app.view.ViewUtils
import java.util.Date
import java.util.Locale

class RecommendAdapter(
    callback: DiffUtil.ItemCallback<RecommendFamilyRankInfo>,
) : BasePagedAdapter<RecommendFamilyRankInfo, RecyclerView.ViewHolder>(callback) {

    /**
     * Null counts as false, so the join button stays hidden until this is set to true.
     */
    var showJoinButton: Boolean? = null
    var fragmentRef: FragmentRef? = null

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder0 = holder as RecommendViewHolder
        val showJoinButton = (showJoinButton == true)
        val joinButton = holder0.joinButton
        when (showJoinButton) {
            true -> joinButton.isVisible = true
            else -> joinButton.isGone = true
        }

        // Join button visibility is set before this return, so a row whose item is still null
        // keeps the other views from its previous binding.
        val info = getItem(position) ?: return
        val avatarUrl = info.iconUrl
        VImageView.loadImage(holder0.avatar, avatarUrl)
        val name = info.name
        holder0.nameView.text = name
        val announcement = info.announcement
        holder0.announcementView.text = announcement
        val level = info.level
        val levelLogo = holder0.levelLogo
        when (level) {
            null -> levelLogo.isGone = true
            else -> {
                levelLogo.isVisible = true
                // Levels 1 to 4 get their own icon; any other value, such as 0 or 7, falls back to
                // the level-5 icon.
                val id =
                    when (level) {
                        1 -> R.drawable.ic_family_level
                        2 -> R.drawable.ic_family_level2
                        3 -> R.drawable.ic_family_level3
                        4 -> R.drawable.ic_family_level4
                        else -> R.drawable.ic_family_level5
                    }
                levelLogo.setImageResource(id)
            }
        }

        // "new" badge for families created within the last 14 days
        val createDate = info.createDate
        // 86400000 ms is one day and the division truncates, so a family created 14.9 days ago
        // gives 14 and shows the badge, while 15 days hides it.
        holder0.newBadge.isVisible =
            if (createDate == null) false else (Date().time - createDate.time) / 86400000 <= 14
        holder0.memberCountView.text = String.format(
            Locale.US,
            "%d/%d",
            info.membersCount,
            info.allowMembersCount
        )
        // A pending application disables the button and shows the in-application label; otherwise
        // the button is re-enabled, because recycled holders can still carry the disabled state.
        if (info.applying) {
            (joinButton as? Button)?.apply {
                isEnabled = false
                setText(R.string.room_in_application)
                setBackgroundResource(R.drawable.bg_orange_corner3_normal_pressed)
            }
        } else {
            (joinButton as Button).apply {
                isEnabled = true
                setText(R.string.room_join_room)
                setBackgroundResource(R.drawable.bg_orange_corner3_with_drawable)
            }
        }

        // Kind 0 on the whole row opens family detail; kind 1 on the join button starts the join
        // flow in RecommendClickListener.
        ViewUtils.setOnSafeClickListener(holder0.itemView, RecommendClickListener(this, info,0))
        ViewUtils.setOnSafeClickListener(joinButton, RecommendClickListener(this, info,1))
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RecommendFamilyItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let(::RecommendViewHolder)
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback(8) as DiffUtil.ItemCallback<RecommendFamilyRankInfo>
    }
}
