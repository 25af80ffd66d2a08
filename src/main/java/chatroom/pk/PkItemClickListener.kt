/*
 * Handles taps on PK square list rows. The type chosen at construction decides the action: show a
 * confirmation dialog for the whole PK, or open the A-side or B-side user. The ItemHandler is read
 * from the adapter's secondaryData at tap time, so that field must be set before any tap. When it
 * is null, a tap does nothing.
 */
package chatroom.pk

import android.view.View
import app.alphabet.MultiTypeAdapter
import app.dispatch.ActionDispatcher
import app.ui2.DialogHelper
import com.telvilia.chatroom.repository.pk.proto.PkSummary
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity
import handler.ItemHandler

/**
 * PK Item点击侦听器
 */
class PkItemClickListener(val summary: PkSummary, val adapter: MultiTypeAdapter, val type: Int) : (View) -> Unit {

    /**
     * The adapter comes first here and the type is fixed at 0, so listeners built this way always
     * show the confirmation dialog.
     */
    constructor(adapter: MultiTypeAdapter, summary: PkSummary) : this(summary, adapter, 0)

    /**
     * 单击
     */
    override fun invoke(view: View) {
        // Any type other than 0 or 1 falls to the B-side branch, so 2 opens acceptUserInfo.
        when (type) {
            /**
             * 弹出确认对话框
             */
            0 -> {
                val handler = adapter.secondaryData as ItemHandler?
                if (handler != null) {
                    // The handler's owner must be a PkSquareActivity, otherwise this cast throws.
                    val activity = handler.owner as PkSquareActivity
                    val message: String = activity.getString(R.string.pk_square_item_reward)
                    // The dispatcher carries this row's summary, so the dialog's action applies to
                    // the tapped PK.
                    DialogHelper.showMessageDialog(activity, message, ActionDispatcher(activity, 11, summary), true, null)
                }
            }

            /**
             * 点击A方用户
             */
            1 -> {
                // If the user info on either side is missing, the tap does nothing.
                val startUserInfo = summary.startUserInfo
                if (startUserInfo != null) {
                    val handler = adapter.secondaryData as ItemHandler?
                    handler?.onUserClick(startUserInfo)
                }
            }

            /**
             * 点击B方用户
             */
            else -> {
                val acceptUserInfo = summary.acceptUserInfo
                if (acceptUserInfo != null) {
                    val handler = adapter.secondaryData as ItemHandler?
                    handler?.onUserClick(acceptUserInfo)
                }
            }
        }
    }
}
