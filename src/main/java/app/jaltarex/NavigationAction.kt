/*
 * Runs one of six actions for a FragmentActivity, picked by the kind fixed at construction. Kinds
 * 0 and 3 open the wallet through ChatRoomAppHolder's interface. Kinds 1 and 2 launch the picture
 * selector for a single item. Kind 4 calls ErrorHandler.toastResult and logs a tasks click. Any
 * other kind opens the wallet through AppHub and logs a recharge click. The AppHub instance is
 * fetched on every call, but only the picker branches use it.
 */
package app.jaltarex

import androidx.fragment.app.FragmentActivity
import app.listeners.DispatchListener
import app.log.LogUtil
import app.misc2.AppHub
import com.luck.picture.lib.config.SelectorConfig
import app.security.ChatRoomAppHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.basic.PictureSelectionModel as PhotoSelection
import com.telvilia.vgo.module.task.TaskActivity
import com.telvilia.vgo.module.wallet.WalletActivity
import analytics.Analytics
import photo.PhotoCleanup
import app.util4.ErrorHandler

class NavigationAction(private val activity: FragmentActivity, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        val appHub = AppHub.getInstance()
        when (this.kind) {
            0 -> {
                ChatRoomAppHolder.chatRoomAppInterface.openWallet(0, this.activity)
            }
            1 -> {
                // A finishing activity cannot host the picker, so this case logs an error and
                // calls PhotoCleanup.clear instead of launching.
                if (!this.activity.isFinishing()) {
                    val picker = PictureSelector.create(this.activity)
                    // Kinds 1 and 2 differ only in the DispatchListener kind used as the result
                    // listener, 14 here and 16 below, so each picker's result goes to a different
                    // listener.
                    val selection = PhotoSelection(picker, 1)
                    val viewModel = selection.viewModel as SelectorConfig
                    // AppHub is the image engine. The result listener is set after prepare() and
                    // before start(), which uses request code 188.
                    viewModel.imageEngine = appHub
                    selection.setMediaType(1)
                    selection.prepare()
                    viewModel.resultListener = DispatchListener(14)
                    selection.start(188)
                } else {
                    LogUtil.logError("PhotoUtils", "activity is finishing")
                    PhotoCleanup.clear()
                }
            }
            2 -> {
                if (!this.activity.isFinishing()) {
                    val picker = PictureSelector.create(this.activity)
                    val selection = PhotoSelection(picker, 1)
                    val viewModel = selection.viewModel as SelectorConfig
                    viewModel.imageEngine = appHub
                    selection.setMediaType(1)
                    selection.prepare()
                    viewModel.resultListener = DispatchListener(16)
                    selection.start(188)
                } else {
                    LogUtil.logError("PhotoUtils", "activity is finishing")
                    PhotoCleanup.clear()
                }
            }
            3 -> {
                ChatRoomAppHolder.chatRoomAppInterface.openWallet(0, this.activity)
            }
            4 -> {
                val path = TaskActivity.DEFAULT_ROUTE
                ErrorHandler.toastResult(this.activity)
                Analytics.logEvent("sto_go_tasks_click")
            }
            else -> {
                val tab = WalletActivity.DEFAULT_TAB_INDEX
                AppHub.openWallet(0, this.activity)
                Analytics.logEvent("sto_go_recharge_click")
            }
        }
    }
}
