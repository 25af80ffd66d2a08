/*
 * Shows a floating card when an invitee comes online, filled from the InviteesOnlineNotifyEvent in
 * entity. For popupType 4, bindView also builds a UserRelationModel for the invitee and keeps it
 * in countdownTimer. InviteeClickListener passes that model on when the action button is tapped,
 * and removeFloatingView drops it again. Close taps go through InviteeClickListener with type 0
 * and action taps with type 1.
 */
package app.elnodex

import android.view.LayoutInflater
import android.view.View
import app.animation.PriorityDialog
import app.dialog.DialogTriggerProperty
import app.relation.UserRelationModel
import app.tagselector.TagSelectorObserver
import app.ui.binding.InviteesOnlineFloatingViewBinding
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.appbase.repository.user.proto.InviteesOnlineNotifyEvent

internal class InviteesOnlineFloatingView() : PriorityDialog<InviteesOnlineNotifyEvent>() {
    public companion object {
        public var current: InviteesOnlineFloatingView? = null
    }

    /**
     * This is set only for popupType 4. It is null otherwise and after removal.
     */
    public var countdownTimer: UserRelationModel?

    private val displayPolicy: DialogTriggerProperty

    public override fun getPriority(): DialogTriggerProperty = displayPolicy

    init {
        displayPolicy = DialogTriggerProperty(priority = 7, dialogType = 5, autoNextInternal = 8000L, autoDismissCountDownMillis = 10000L)
        countdownTimer = null
    }

    public override fun createView(): View = InviteesOnlineFloatingViewBinding.bind(LayoutInflater.from(AppUtils.appContext).inflate(2131558983, null, false)).root

    public override fun bindView(contentView: View) {
        // Binding stops before touching the layout when no event is held. The later entity!! reads
        // assume entity stays set during binding.
        val data: InviteesOnlineNotifyEvent = entity ?: return
        if (data.popupType == 4) {
            // The model gets a user id and starts its relation fetch only when inviteeId is
            // present; otherwise it is stored without one.
            val userRelationModel = UserRelationModel(0)
            entity?.let { notifyEvent ->
                notifyEvent.inviteeId?.let {
                    userRelationModel.userId = it
                    userRelationModel.fetchFriendRelation(it)
                }
            }
            this.countdownTimer = userRelationModel
        }
        val avatarInfoBinding = InviteesOnlineFloatingViewBinding.bind(contentView)
        val inviteeFaceImage = entity!!.inviteeFaceImage
        val avatarView = avatarInfoBinding.avatarView
        avatarView.loadWhenAttached(inviteeFaceImage, false, true)
        avatarInfoBinding.text2.setText(entity!!.inviteeNickName)
        val inviteeGender = entity!!.inviteeGender
        val imageView2 = avatarInfoBinding.imageView2
        // Gender 2 and gender 1 each show their own icon. Any other value, or null, leaves the
        // icon's visibility as inflated.
        if (inviteeGender != null && inviteeGender == 2) {
            imageView2.setVisibility(0)
            imageView2.setImageResource(2131232547)
        } else if (inviteeGender != null && inviteeGender == 1) {
            imageView2.setVisibility(0)
            imageView2.setImageResource(2131232552)
        }
        avatarInfoBinding.text3.setText(entity!!.message)
        val ivClose = avatarInfoBinding.ivClose
        ViewUtils.setOnSafeClickListener(ivClose, InviteeClickListener(this, 0))
        val btn = avatarInfoBinding.btn
        observeEntity(TagSelectorObserver(entity!!, 1, btn))
        ViewUtils.setOnSafeClickListener(btn, InviteeClickListener(this, 1))
    }

    public override fun removeFloatingView() {
        // This is cleared first, so InviteeClickListener must read it before calling this method.
        countdownTimer = null
        super.removeFloatingView()
    }
}
