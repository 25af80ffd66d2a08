/*
 * Shows the loading dialog when the host is a BaseActivity, then asks the dialog to buy the given
 * price; other hosts buy without the loading dialog.
 */
package app.jaltarex

import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseActivity
import com.telvilia.chatroom.repository.jaltarex.proto.PrivilegePrice

suspend fun purchaseJaltaRex(
    activity: FragmentActivity,
    dialog: JaltaRexDialog,
    privilegePrice: PrivilegePrice
) {
    if (activity is BaseActivity) {
        BaseActivity.showLoadingDialog(activity)
    }
    dialog.buyPrivilege(privilegePrice)
}
