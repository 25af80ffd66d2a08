/*
 * A full-screen, transparent dialog that shows a wealth level-up event passed in its arguments
 * under KEY_USER_LEVEL_UP_EVENT. It takes part in a priority dialog queue as an IDialogTrigger.
 * The scheduler is stored through setOnTriggerListener, isShowing tries to show the dialog and
 * reports analytics when it appears, and onDismiss tells the scheduler this dialog has closed. The
 * layout has an optional user header and, for upgrade events only, an effect and a level text. It
 * also has a go-to button and a close button.
 */
package app.userlevel

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import app.binding2.UserLevelUpBinding
import app.dialog.DialogTriggerProperty
import app.dialog.PriorityDialogScheduler
import app.log.LogUtil
import app.login.LocalUserRepository
import app.treasurebox2.ViewActionHandler
import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils
import com.telvilia.appbase.repository.userlevel.proto.UserLevelUpEvent
import com.telvilia.appbaseui.dialog.IDialogTrigger
import com.telvilia.vgo.R
import app.view.setOnSafeClickListener

class UserLevelUpDialog : BaseDialogFragment<UserLevelUpBinding>(), IDialogTrigger {


    /**
     * Returned by getPriority; trigger sets its showing flag.
     */
    private val dialogConfig = DialogTriggerProperty(1, 1)

    /**
     * Set through setOnTriggerListener, notified in onDismiss and returned by getProperty.
     */
    private var listener: PriorityDialogScheduler? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): UserLevelUpBinding {
        return UserLevelUpBinding.inflate(inflater, parent, false)
    }

    override fun onStart() {
        super.onStart()
        // The window background is cleared and the window sized to match the parent, so the layout
        // itself covers the whole screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A touch outside does not close the dialog; the close button dismisses it.
        dialog?.setCanceledOnTouchOutside(false)

        val args =
            arguments?.getParcelable<UserLevelUpEvent>(KEY_USER_LEVEL_UP_EVENT)
        // Without an event, the dialog shows a toast and dismisses itself; onDismiss still
        // notifies the scheduler.
        if (args == null) {
            LogUtil.error(TAG, "get UserLevelUpEvent from arguments is null.")
            AppUtils.postShortToastRes(R.string.setting_load_fail)
            dismiss()
            return
        }


        binding?.apply {
            // The header appears only when the event has a shortId, and its contents come from the
            // cached current user, not the event. If there is no cached user, the views become
            // visible but stay unfilled.
            if (args.shortId != null) {
                LocalUserRepository.currentUser?.let {
                    ava.loadWhenAttached(it.faceImage, false, true)
                    tvNickname.text = it.nickName
                    // A null user shortId leaves only the symbol and a space.
                    tvShortId.text = "${getString(R.string.main_page_short_id_symbol)} ${it.shortId.orEmpty()}"
                }
                ava.visibility = View.VISIBLE
                ivHead.visibility = View.VISIBLE
                tvNickname.visibility = View.VISIBLE
                tvShortId.visibility = View.VISIBLE
            }

            // Only upgrade events get the effect and the level text; level 7 is formatted into the
            // string as "7".
            if (args.levelChangeType == LEVEL_CHANGE_TYPE_UPGRADE) {
                // post defers the effect call until ivEffect has been processed by its view's
                // message queue.
                ivEffect.post {
                    ivEffect.rechargeRewardClick(args, false)
                }
                tvLevel.text =
                    root.context.getString(R.string.wealth_level_up_level_tv).format(args.level.toString())
            }

            tvGoto.setOnSafeClickListener {  ViewActionHandler.handleViewAction(this@UserLevelUpDialog, args, 2) }

            ivClose.setOnSafeClickListener { dismiss() }
        }
    }

    companion object {
        private const val TAG = "UserLevelUpDialog"

        private const val LEVEL_CHANGE_TYPE_UPGRADE = 1
        const val KEY_USER_LEVEL_UP_EVENT: String = "user_level_event"
    }

    override fun getPriority(): DialogTriggerProperty =
        dialogConfig

    /**
     * Always false.
     */
    override fun canTrigger(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This lets the scheduler continue once the dialog is closed, whatever the reason.
        listener?.onCurrentDismissed()
    }

    override fun isShowing(): Boolean {
        // This asks showDialogIfReady to show the dialog rather than just reporting a state. The
        // analytics event is reported only when that call returns true, with type "2" for pushed
        // events and "1" otherwise.
        if (showDialogIfReady(null)) {
            arguments?.getParcelable<UserLevelUpEvent>(KEY_USER_LEVEL_UP_EVENT)?.let {
                AnalyticsEvent("wealth_level_up_dialog", 7).apply {
                    putString("type", if (it.fromPush) "2" else "1")
                    report()
                }
            }
            return true
        }
        return false
    }
    override fun setOnTriggerListener(listener: PriorityDialogScheduler?) {
        this.listener = listener
    }

    override fun trigger() {
        // This only marks the shared property as showing; isShowing does the actual display.
        getPriority().showing = true
    }
    override fun getProperty() = listener
}
