/*
 * A paged adapter for a medal rank list. Each row shows an avatar, its 1-based position as the
 * rank, a name, a live animation for live users, and either a count or an update date depending on
 * rankType. Every field is cleared before binding, so a recycled holder keeps nothing from its
 * previous user. A row tap passes that user to the listener, if one is set.
 */
package app.medal.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.diff.DiffCallback
import app.medal.detail.MedalRankClickListener as CheckInCallback
import app.view.setOnSafeClickListener as clickLambda
import app.util2.TimeUtils
import app.widget.BasePagedAdapter
import com.telvilia.appbase.repository.rank.proto.MedalRankUserInfo
import com.telvilia.vgo.R

class MedalRankAdapter(
    diffCallback: DiffUtil.ItemCallback<in MedalRankUserInfo>
) : BasePagedAdapter<MedalRankUserInfo, RecyclerView.ViewHolder>(diffCallback) {

    var listener: CheckInCallback? = null

    /**
     * A value of 2 shows the formatted count. Any other value shows updateTimestamp as a date.
     */
    var rankType: Int = 0
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RankItemViewHolder(
            owner = this,
            binding = RankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RankItemViewHolder
        viewHolder.binding.apply {
            avatar.setImageURI(null as String?)
            rank.text = null
            name.text = null
            time.text = null
            svga.clear()
            // A null item leaves the row in the cleared state set above.
            val unlockInfo = getItem(position) ?: return
            avatar.loadWhenAttached(unlockInfo.faceImage, false, true)
            // Position 0 shows as rank 1.
            rank.text = "${position + 1}"
            name.text = unlockInfo.name
            if (unlockInfo.live == true) {
                svga.play("live_in_room_white.data")
            }

            time.text = if (rankType == 2) {
                root.context.getString(R.string.medal_unlock_rank_no_count_time)
                    .format("${unlockInfo.count}")
            } else {
                TimeUtils.formatDate(unlockInfo.updateTimestamp)
            }
            llContainer.clickLambda {
                listener?.onCheckIn(unlockInfo)
            }
        }
    }

    companion object {
        val diffCallback = DiffCallback(19)
    }
}
