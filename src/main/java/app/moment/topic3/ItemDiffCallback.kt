/*
 * Tells a paged list diff whether two entries are the same item and whether it changed, with the
 * constructor index picking the entry type: 0 means topics, any other value means liked-user
 * entries.
 */
package app.moment.topic3

import androidx.recyclerview.widget.DiffUtil
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentLikedUserInfo

class ItemDiffCallback(private val index: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Contents match when the two entries are equal by equals; both must be of the type that index
     * picks, or the cast throws ClassCastException.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (index) {
            0 -> {
                oldItem as MomentTopicInfo == newItem as MomentTopicInfo
            }
            else -> {
                oldItem as UserMomentLikedUserInfo == newItem as UserMomentLikedUserInfo
            }
        }
    }

    /**
     * The id decides whether two entries are the same item, so a reloaded copy counts as the same
     * item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (index) {
            0 -> {
                (oldItem as MomentTopicInfo).id == (newItem as MomentTopicInfo).id
            }
            else -> {
                (oldItem as UserMomentLikedUserInfo).likeId == (newItem as UserMomentLikedUserInfo).likeId
            }
        }
    }
}
