package app.moment7

import android.view.View
import app.view.ViewUtils
import views.ViewLookup
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.moment.topic3.ItemDiffCallback
import app.media.effect.LikedUserItemBinding
import app.support.AppUtils
import app.widget.BasePagedAdapter
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.moment.proto.UserMomentLikedUserInfo
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class LikedUsersAdapter(diffCallback: DiffUtil.ItemCallback<UserMomentLikedUserInfo>) :
    BasePagedAdapter<UserMomentLikedUserInfo, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = ItemDiffCallback(1) as DiffUtil.ItemCallback<UserMomentLikedUserInfo>
    }

    var clickListener: ((UserMomentLikedUserInfo) -> Unit)? = null

    /** A row-click listener that opens the clicked user's profile from [targetView]'s context. */
    class UserProfilerListener(val targetView: View)

    var userProfilerListener: UserProfilerListener? = null

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = i_2.i(parent, 2131558881, parent, false)
        // id tracks the view being looked up, so the exception below names the first missing
        // child.
        var id = 2131361911
        val avatar = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
        if (avatar != null) {
            id = 2131363064
            val genderView = ViewLookup.findChildViewById(2131363064, view) as ImageView?
            if (genderView != null) {
                id = 2131364896
                val nameView = ViewLookup.findChildViewById(2131364896, view) as TextView?
                if (nameView != null) {
                    id = 2131365403
                    val medalView = ViewLookup.findChildViewById(2131365403, view) as VImageView?
                    if (medalView != null) {
                        id = 2131365497
                        val svipTagView = ViewLookup.findChildViewById(2131365497, view) as VImageView?
                        if (svipTagView != null) {
                            val layout = view as ConstraintLayout
                            val binding = LikedUserItemBinding(layout, avatar, genderView, nameView, medalView, svipTagView)
                            return LikedUserViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val holder = holder as LikedUserViewHolder
        // Paged items may be null placeholders. Those rows are left unbound until data arrives.
        val item = getItem(i) as UserMomentLikedUserInfo?
        if (item != null) {
            val binding = holder.binding
            binding.ivAvatar.loadWhenAttached(item.faceImage, false, true)
            binding.ivGender.run {
                // Gender values other than 1 and 2 clear the icon, so a recycled row never keeps a
                // stale one.
                when (item.gender) {
                    1 -> setImageResource(2131232552)
                    2 -> setImageResource(2131232547)
                    else -> setImageResource(0)
                }
            }
            binding.tvNickName.text = item.nickName
            AppUtils.bindVipTag(item.userActivePrivileges, binding.vivSvipTag)

            // Only the first medal with bizType 3 is shown. With no such medal or a blank url, the
            // medal view is hidden.
            val iconUrl = item.userActiveMedals?.firstOrNull {
                it.bizType == 3
            }?.iconUrl

            binding.vivMedal.run {
                visibility = if (iconUrl.isNullOrBlank()) View.GONE else View.VISIBLE
                loadWhenAttached(iconUrl, false, true)
            }

            binding.root.run {
                // The listener is read at click time, so one assigned after binding still applies.
                ViewUtils.setOnSafeClickListener(this) {
                    holder.adapter.clickListener?.invoke(item)
                }
            }
        }
    }
}
