/*
 * Pages user records into a list. Each row is inflated from the activity_share layout and filled
 * from a UserInformation item. createItemViewHolder looks up five required child views and wraps
 * them in an ActivityShareBinding and a UserViewHolder, throwing if any is missing.
 * bindItemViewHolder sets the avatar, nickname, gender icon and live-in-room animation, and
 * installs click handlers that receive the item, the holder and this adapter.
 */
package app.livedata

import com.telvilia.vgo.R
import android.view.LayoutInflater
import android.view.View
import views.ViewLookup
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.adapter.UiActionHandler
import app.norrelor.ViewActionLambda
import app.diff.DiffCallback
import app.media.effect.ActivityShareBinding
import app.view.ViewUtils
import app.widget.BasePagedAdapter
import com.telvilia.appbase.repository.user.proto.UserInformation
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.view.VImageView

class UserListAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : BasePagedAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        val DIFF_CALLBACK = DiffCallback(17)
    }

    /**
     * Reading it before the owning fragment assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tagId: String

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.activity_share, parent, false)
        // i follows the lookup chain, so the error below names the first missing view.
        var i = R.id.face
        val faceView = ViewLookup.findChildViewById(R.id.face, inflate) as VImageView?
        if (faceView != null) {
            i = R.id.gender
            val genderView = ViewLookup.findChildViewById(R.id.gender, inflate) as ImageView?
            if (genderView != null) {
                i = R.id.live_svga
                val svgaImageView = ViewLookup.findChildViewById(R.id.live_svga, inflate) as SvgaImageViewRes?
                if (svgaImageView != null) {
                    i = R.id.svga_view
                    val frameLayout = ViewLookup.findChildViewById(R.id.svga_view, inflate) as FrameLayout?
                    if (frameLayout != null) {
                        i = R.id.tv_nick_name
                        val textView = ViewLookup.findChildViewById(R.id.tv_nick_name, inflate) as TextView?
                        if (textView != null) {
                            val viewBinding = ActivityShareBinding(
                                inflate as ConstraintLayout,
                                faceView,
                                genderView,
                                svgaImageView,
                                frameLayout,
                                textView,
                                19
                            )
                            return UserViewHolder(viewBinding)
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userHolder = holder as UserViewHolder
        // A null item, which a paged list can give for a position not yet loaded, leaves the
        // holder as it was last bound.
        val item = getItem(position) as UserInformation?
        if (item != null) {
            val view = userHolder.itemView
            // Each bind builds a new ViewActionLambda carrying this row's item.
            val itemClick = ViewActionLambda(item, 1, this)
            ViewUtils.setOnSafeClickListener(view, itemClick)
            val faceImg = item.faceImage
            val faceView = userHolder.faceImage
            VImageView.loadImage(faceView, faceImg)
            val isInRoom = item.userInRoom
            val roomLiveSvga = userHolder.roomLiveSvga
            val liveSvga = userHolder.svgaContainer
            // Both branches set the container's visibility and the animation state, so a recycled
            // holder does not keep the previous user's live indicator.
            if (isInRoom) {
                liveSvga.setVisibility(0)
                // Plays the named asset while the user is in a room; the else branch clears it.
                roomLiveSvga.play("live_in_room_white.data")
                val liveClick = UiActionHandler(
                    item,
                    userHolder,
                    this,
                    17
                )
                // Only users in a room get a click handler on the animation container.
                ViewUtils.setOnSafeClickListener(liveSvga, liveClick)
            } else {
                liveSvga.setVisibility(8)
                roomLiveSvga.clear()
            }
            val nickName = item.nickName
            userHolder.nicknameView.text = nickName
            val gender = item.gender

            // The icon is shown first and hidden only for unknown gender, because holders are
            // recycled and might still hide it from the previous user.
            userHolder.genderIcon.setVisibility(View.VISIBLE)
            when (gender) {
                // 1 maps to the male icon and 2 to the female icon; any other value, 0 included,
                // hides the icon.
                1 -> userHolder.genderIcon.setImageResource(R.drawable.male_icon)
                2 -> userHolder.genderIcon.setImageResource(R.drawable.female_icon)
                else -> userHolder.genderIcon.setVisibility(8)
            }
        }
    }
}
