/*
 * Shows a floating card at the top of the screen for a subscribed activity-start event, using the
 * PriorityDialog base, which holds the event in entity. createView inflates the card,
 * createLayoutParams places it and bindView fills it from entity, so entity must be set before
 * binding. With no entity, the inflated card is left as laid out. canShow accepts only events for
 * the room the user is in, and CountdownTextObserver keeps the button label in step with a
 * countdown.
 */
package app.elnodex

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.PriorityDialog
import app.binding.ActivityStartedBinding
import app.dialog.DialogTriggerProperty
import app.room.seat2.ViewActionHandler
import roomstate.RoomState
import app.norrelor.ViewActionLambda
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.chatroom.repository.room.imnotify.proto.SubscribedActivityStartedEvent
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

internal class ActivityStartedFloatingView() : PriorityDialog<SubscribedActivityStartedEvent>() {
    public companion object {
        public var current: ActivityStartedFloatingView? = null
    }

    private val displayPolicy: DialogTriggerProperty

    public override fun getPriority(): DialogTriggerProperty = displayPolicy

    init {
        // Every instance gets the same policy: priority 7, dialog type 6, 8000 ms auto-next and a
        // 10000 ms auto-dismiss countdown.
        displayPolicy = DialogTriggerProperty(priority = 7, dialogType = 6, autoNextInternal = 8000L, autoDismissCountDownMillis = 10000L)
    }

    /**
     * Full width, wrap height; top | center_horizontal, with 16dp side and 40dp top margins.
     */
    public override fun createLayoutParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
        it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        it.setMargins(AppUtils.dpToPxRoundedValue(16), AppUtils.dpToPxRoundedValue(40), AppUtils.dpToPxRoundedValue(16), 0)
    }

    /**
     * The layout is inflated with a null parent and attachToRoot false, so the XML root's layout
     * attributes are not applied and createLayoutParams supplies the placement.
     */
    public override fun createView(): View = (ActivityStartedBinding.bind(LayoutInflater.from(AppUtils.appContext).inflate(2131558915, null, false)).root as ConstraintLayout)

    public override fun bindView(contentView: View) {
        val event = entity
        event?.let {
            val binding: ActivityStartedBinding = ActivityStartedBinding.bind(contentView)
            (binding.titleText as TextView).setText(2131888174)
            (binding.backgroundImage as VImageView).loadWhenAttached(it.imageUrl, false, true)
            (binding.playerView as VAvatar).loadWhenAttached(it.faceImage, false, true)
            (binding.userNameText as TextView).setText(it.userName)
            val root: View = binding.root as ConstraintLayout
            // Title and description fall back to an empty string, so a missing field fills the
            // template with nothing rather than with the text null.
            val string = root.getResources().getString(2131888165)
            (binding.headlineText as TextView).setText(String.format(string, it.title ?: ""))
            val string_1 = root.getResources().getString(2131888164)
            (binding.descriptionText as TextView).setText(String.format(string_1, it.description ?: ""))
            (binding.actionLabel as TextView).setText(2131888167)
            ViewUtils.setOnSafeClickListener(binding.ivClose as ImageView, ViewActionHandler(23, this))
            val btn = binding.btn as TextView
            // Type 2 takes the observer's default branch, which formats whole seconds into the
            // button label.
            observeEntity(CountdownTextObserver(btn, 2))
            ViewUtils.setOnSafeClickListener(btn, ViewActionLambda(this, 6, it))
        }
    }

    public override fun canShow(data: SubscribedActivityStartedEvent): Boolean {
        val roomId = RoomState.roomStore.roomState.roomId
        // Both checks must pass: an event of another type is refused, and so is type 1 with a
        // roomId other than the current room state's.
        if (data.type == 1 && data.roomId == roomId) {
            return true
        }
        return false
    }
}
