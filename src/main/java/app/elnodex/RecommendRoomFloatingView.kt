/*
 * Shows a floating card recommending a room, built from the RecommendRoomInfo in entity. bindView
 * starts the countdown label before checking entity, so the button counts down even when no info
 * is present. It then fills the avatar, name, gender icon, room name, user count, memo and
 * recommendation type. canShow accepts every event. The per-event priority gives type-4
 * recommendations 6 instead of the policy's 7.
 */
package app.elnodex

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.PriorityDialog
import app.dialog.DialogTriggerProperty
import app.log.LogUtil
import app.room.seat2.ViewActionHandler
import app.norrelor.ViewActionLambda
import app.ui.binding.RecommendRoomFloatingViewBinding
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.chatroom.repository.room.imnotify.proto.RecommendRoomInfo
import com.telvilia.widget.widget.view.VAvatar

internal class RecommendRoomFloatingView() : PriorityDialog<RecommendRoomInfo>() {
    public companion object {
        public var current: RecommendRoomFloatingView? = null
    }

    private val displayPolicy: DialogTriggerProperty

    public override fun getPriority(): DialogTriggerProperty = displayPolicy

    init {
        // This card has the longest auto-dismiss countdown of these cards, 15000 ms, with the same
        // 8000 ms auto-next as the others.
        displayPolicy = DialogTriggerProperty(priority = 7, dialogType = 7, autoNextInternal = 8000L, autoDismissCountDownMillis = 15000L)
    }

    public override fun createView(): View = (RecommendRoomFloatingViewBinding.bind(LayoutInflater.from(AppUtils.appContext).inflate(2131558925, null, false)).root as ConstraintLayout)

    public override fun bindView(contentView: View) {
        val holder: RecommendRoomFloatingViewBinding = RecommendRoomFloatingViewBinding.bind(contentView)
        val btn = holder.btn as TextView
        // Type 0 formats the remaining seconds with the same template as the observer's default
        // branch.
        observeEntity(CountdownTextObserver(btn, 0))
        LogUtil.debug("PriorityDialogScheduler", "notify data: " + entity)
        val info = entity
        info?.let {
            val ownerFace = it.ownerFace
            (holder.avatar as VAvatar).loadWhenAttached(ownerFace, false, true)
            (holder.nameText as TextView).setText(it.ownerName)
            val gender = it.gender
            val genderIcon = holder.genderIcon as ImageView
            // Gender 2 and gender 1 pick their icons; other values leave the icon as inflated.
            if (gender != null && gender == 2) {
                genderIcon.setVisibility(0)
                genderIcon.setImageResource(2131232547)
            } else if (gender != null && gender == 1) {
                genderIcon.setVisibility(0)
                genderIcon.setImageResource(2131232552)
            }
            (holder.titleText as TextView).setText(it.roomName ?: "")
            (holder.countText as TextView).setText(it.displayUsersCount.toString())
            val memoText = holder.memoText as TextView
            val roomMemo = it.roomMemo
            // A null or blank memo hides the memo line with GONE (8); any text makes it VISIBLE
            // (0).
            memoText.setVisibility(if (roomMemo == null || roomMemo.isBlank()) 8 else 0)
            memoText.setText(it.roomMemo)
            val recommendType = it.recommendType
            (holder.typeText as TextView).setText(if (recommendType == null || recommendType != 0) (if (recommendType != null && recommendType == 2) 2131888172 else (if (recommendType != null && recommendType == 1) 2131888169 else (if (recommendType != null && recommendType == 3) 2131888170 else (if (recommendType != null && recommendType == 4) 2131888171 else 2131888168)))) else 2131888168)
            ViewUtils.setOnSafeClickListener(holder.ivClose as ImageView, ViewActionHandler(21, this))
            // The button action receives the whole info object, while the close icon's handler
            // gets only this view.
            ViewUtils.setOnSafeClickListener(btn, ViewActionLambda(this, 4, info))
        }
    }

    /** A recommended room shows whichever screen is open (the home asks for one only while the user is in no room). */
    public override fun canShow(data: RecommendRoomInfo): Boolean = true

    public override fun getPriority(data: RecommendRoomInfo): Int {
        val recommendType = data.recommendType
        // For example, recommendType 4 returns 6, while null or 2 return displayPolicy.priority,
        // which is 7.
        return if (recommendType == null || recommendType != 4) displayPolicy.priority else 6
    }
}
