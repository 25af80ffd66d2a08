/*
 * Offers to add a lottery draw to the device calendar from a dialog. The ticket arrives as the
 * "lotteryInfo" parcelable, and onViewCreated fills the texts and banner and attaches
 * ReminderClickHandler to two views. One handler closes the dialog and the other starts the
 * calendar flow. When calendar permission is missing, the handler requests it with code 456, and
 * the result goes to ErrorHandler with this dialog as the callback target.
 */
package lottery.calendar

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.dispatch3.AnalyticsEvent
import app.binding2.CheckableItemBinding
import chat.DialogOkListener
import app.dispatch.ContextActionLambda
import app.util4.ErrorHandler
import app.prop.recycler.ActionInvoker
import app.ui.base.BaseDialogFragment
import app.userenv.IntFormatter
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.appbase.repository.activity.proto.LotteryTicketActivityDto
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import pub.devrel.easypermissions.EasyPermissions

class LotteryCalendarDialog : BaseDialogFragment<CheckableItemBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Null when the argument is absent. Then onViewCreated binds nothing, and addCalendarEvent
     * neither inserts nor dismisses.
     */
    private var lotteryTicket: LotteryTicketActivityDto? = null
    override val minHeightRatio: Float? = 0.3f
    override val maxHeightRatio: Float? = 0.9f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        this.lotteryTicket = arguments?.getParcelable("lotteryInfo")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CheckableItemBinding {
        return CheckableItemBinding.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding as CheckableItemBinding?
        val bind = binding
        if (bind != null) {
            val lotteryTicketDto = this.lotteryTicket
            if (lotteryTicketDto != null) {
                val title = this.getString(R.string.calendar_entry_notification_title)
                bind.countText.text = title
                bind.timeText.text = this.getString(R.string.preview_calendar_marketing)
                bind.avatarImage.setImageURI(lotteryTicketDto.bannerUrl)
                val subtitleText = bind.subtitleText
                // subtitleText gets action 0, which only dismisses. titleText gets action 1, which
                // adds the event or asks for permission.
                ViewUtils.setOnSafeClickListener(subtitleText, ReminderClickHandler(this, 0))
                val titleText = bind.titleText
                ViewUtils.setOnSafeClickListener(titleText, ReminderClickHandler(this, 1))
            }
        }
    }

    fun addCalendarEvent() {
        val lotteryTicketDto = this.lotteryTicket
        if (lotteryTicketDto != null) {
            val context = this.context
            // success stays false without a context, so neither the toast nor the analytics event
            // is sent.
            var success = false
            if (context != null) {
                success = IntFormatter.insertEventIfMissing(
                    context,
                    this.getString(R.string.lottery),
                    lotteryTicketDto.lotteryDrawTimestamp,
                    lotteryTicketDto.endTimestamp
                )
            }
            if (success) {
                AppUtils.postShortToastRes(R.string.add_success_calendar_preview)
                AnalyticsEvent("calendar_event_create_success", 7).apply {
                    putString("type", "1")
                    report()
                }
            }
            // Dismisses whether or not the insert succeeded.
            this.dismiss()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // 456 matches the request code ReminderClickHandler uses, so results for other request
        // codes are ignored.
        if (requestCode == 456) {
            this.addCalendarEvent()
            AnalyticsEvent("calendar_system_permission_dialog_click", 7).apply {
                putString("type", "1")
                // Code "1" marks a grant here; the denial path reports "2".
                putString("code", "1")
                report()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 456) {
            val context = this.context
            if (context != null) {
                val message = context.getString(R.string.permission_calendar_preview)
                val onOkClick = ContextActionLambda(context, 12)
                val onCancelClick = ActionInvoker(8)
                // The dialog has a cancel action and a go-to-settings action, each wrapped in a
                // DialogOkListener.
                QMUIDialog.MessageDialogBuilder(context).apply {
                    addAction(0,
                        R.string.act_cancel,
                        2,
                        DialogOkListener(
                            2,
                            onCancelClick
                        )
                    )
                    setMessage(message)

                    addAction(0,
                        R.string.go_to_set,
                        0,
                        DialogOkListener(
                            7,
                            onOkClick
                        )
                    )
                    val dialog = create()
                    dialog.show()
                }
            }
            // The denial is reported even when there is no context and no dialog was shown.
            AnalyticsEvent("calendar_system_permission_dialog_click", 7).apply {
                putString("type", "1")
                putString("code", "2")
                report()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forwards the raw result with this dialog, a PermissionCallbacks, as the target.
        ErrorHandler.dispatchPermissionResult(requestCode, permissions, grantResults, this)
    }
}
