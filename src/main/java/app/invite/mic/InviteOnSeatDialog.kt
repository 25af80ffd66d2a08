/*
 * Shows a dialog inviting the user onto a room seat, with the inviter's name, the turn-down hour
 * count and an optional checkbox. showIfNeeded passes the event and handler in through fields.
 * onViewCreated copies the event into a fragment-scoped InviteSeatViewModel, and the views read it
 * from there. The cancel and OK buttons go through InviteDialogButtonListener, which reads the
 * checkbox state from the same view model, calls its onAccept and dismisses the dialog.
 */
package app.invite.mic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.adapter.SwitchedFunction2
import analytics.Analytics
import app.invite.InviteHandler
import app.rennefen.MenuClickListener
import app.view.ViewUtils
import app.ui.base.BaseDialogFragment
import app.ui.binding.InviteOnSeatBinding
import app.utils2.ScreenUtils
import accountui.PasswordVisibilityListener
import com.facebook.internal.DialogCancelHandler
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatEvent
import com.telvilia.vgo.R

class InviteOnSeatDialog : BaseDialogFragment<InviteOnSeatBinding>() {

    companion object {
        val argsCache = mutableMapOf<String, Any>()

        /**
         * Shows the seat invitation [event] over [fragment] unless one is already showing there;
         * [onAccept] gets the user's answer.
         */
        @JvmStatic
        fun showIfNeeded(fragment: Fragment, event: InviteUserOnSeatEvent, onAccept: InviteHandler) {
            val manager = fragment.childFragmentManager
            // Skips when a dialog is already attached under this tag, so repeated invite events
            // never stack dialogs. It also skips when state is saved, because show would throw
            // then.
            if (manager.isStateSaved || manager.findFragmentByTag("InviteOnSeatDialog") != null) return
            val dialog = InviteOnSeatDialog()
            dialog.inviteEvent = event
            dialog.onAcceptCallback = onAccept
            dialog.show(manager, "InviteOnSeatDialog")
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives a configuration change, while the
     * plain fields below start over as null.
     */
    private val inviteViewModel: InviteSeatViewModel by viewModels()

    override fun getWidthRatio(): Float? {
        return dimAmount
    }

    fun getViewModel(): InviteSeatViewModel {
        return inviteViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Copies only when the field is set; a recreated dialog has a null inviteEvent and keeps
        // what the view model already holds.
        inviteEvent?.let {
            val model = getViewModel()
            val onAccept = SwitchedFunction2(10, this)
            model.inviteEvent = it
            model.onAccept = onAccept
        }
        val inviteBinding = binding
        if (inviteBinding != null) {
            val inviterName = getViewModel().inviteEvent
            val display = getString(R.string.av_invite_on_seat_dialog_title, inviterName?.inviterName)
            inviteBinding.tvTitle.text = display
            val str: String
            // Without an event, the content falls back to "6" hours.
            if (getViewModel().inviteEvent != null) {
                str = getViewModel().inviteEvent!!.turnDownInvitedOnSeatHour.toString()
            } else {
                str = "6"
            }
            val content = getString(R.string.av_invite_on_seat_dialog_content, str)
            inviteBinding.tvContent.text = content
            val llCheck = inviteBinding.llCheck
            // Visibility 0 is VISIBLE and 8 is GONE; the checkbox row appears only once the user has
            // refused seat invites at least twice today.
            val min = if (ScreenUtils.getRefuseInvitedOnSeatCount() >= 2) 0 else 8
            llCheck.visibility = min
            if (llCheck.visibility == 0) {
                Analytics.logEvent("r_invited_mic_dialog_checkbox_show")
            }
            llCheck.setOnClickListener(MenuClickListener(inviteBinding, 13, this))
            inviteBinding.cbCheck.setOnCheckedChangeListener(PasswordVisibilityListener(4, this))
            val tvCancel = inviteBinding.tvCancel
            // Action 0 marks the cancel button and action 1 the OK button; the listener passes
            // action != 0 as the accept flag.
            ViewUtils.setOnSafeClickListener(tvCancel, InviteDialogButtonListener(this, 0))
            val tvOk = inviteBinding.tvOk
            ViewUtils.setOnSafeClickListener(tvOk, InviteDialogButtonListener(this, 1))
        }
        dialog?.setOnCancelListener(DialogCancelHandler(this, 1))
    }

    /**
     * Set by showIfNeeded just before show and not stored in the fragment arguments.
     */
    var inviteEvent: InviteUserOnSeatEvent? = null
    var onAcceptCallback: InviteHandler? = null
    private val dimAmount: Float? = 0.765f

    /**
     * attachToRoot is false because the fragment attaches the returned view itself.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): InviteOnSeatBinding {
        return InviteOnSeatBinding.inflate(inflater, group, false)
    }
}
