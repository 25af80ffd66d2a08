/*
 * Long-press handler whose type picks both the class target is cast to and the action. Type 0
 * notifies a banner widget's item listener, 1 sets up a lottery entry gesture for higher-wealth
 * users, and any other value saves a share dialog's QR code. The cast fails with
 * ClassCastException if type and target don't match.
 */
package app.banner2

import android.os.Build
import android.view.View
import app.binding2.LotteryEntryBinding
import app.chat3.GestureSwipeHelper
import app.dispatch.ActionDispatcher
import app.invite.InviteHandler
import app.login.LocalUserRepository
import app.main.MainTabsFragment
import app.main.TouchEventHandler
import com.telvilia.appbaseui.share.ShareDialogFragment
import com.telvilia.widget.widget.ui.BannerWidget

class BannerLongClickListener(val type: Int, val target: Any) : View.OnLongClickListener { override fun onLongClick(view: View): Boolean {
    when (type) {
        0 -> {
            val bannerWidget = target as BannerWidget
            bannerWidget.onItemLongClickListener?.onItemLongClick(true)
            return true
        }
        1 -> {
            val currentUser = LocalUserRepository.currentUser
            // If there is no signed-in user, or wealthLevel is below 20, the handler returns false
            // so the long press is not consumed; 20 and up continues.
            if (currentUser == null || currentUser.wealthLevel < 20) {
                return false
            }
            val fragment = target as MainTabsFragment

            val binding = (fragment.binding as LotteryEntryBinding?)
            if (binding != null) {
                fragment.animateTranslationY(binding.entryView, true)
            }

            val binding2 = (fragment.binding as LotteryEntryBinding?)
            if (binding2 != null) {
                // The helper is attached to the lottery container and also receives that
                // container's touches through a TouchEventHandler.
                val helper = GestureSwipeHelper()
                helper.verticalMoveArea = Float.MAX_VALUE
                helper.horizontalMoveArea = Float.MAX_VALUE
                helper.onReset = { ActionDispatcher(helper, 26, binding2).invoke() }
                val lotteryContainer = binding2.clLotteryEntryContainer
                helper.attach(lotteryContainer, InviteHandler(binding2, 3, fragment))
                helper.targetView = lotteryContainer
                lotteryContainer.setTouchEventHandler(
                        TouchEventHandler(helper)
                )
            }
            return true
        }
        else -> {
            val shareDialogFragment = target as ShareDialogFragment
            val mActivity = shareDialogFragment.activity
            // With no activity attached nothing happens, but the press still counts as consumed.
            if (mActivity != null) {
                // Above SDK 28 no storage permission check is made. Otherwise a result of 0
                // (PERMISSION_GRANTED) saves at once, and anything else asks for the permission
                // through the fragment's launcher.
                if (Build.VERSION.SDK_INT > 28 || androidx.core.content.ContextCompat.checkSelfPermission(
                                mActivity, "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) == 0) {
                    shareDialogFragment.saveQrCodeImage()
                } else {
                    shareDialogFragment.permissionLauncher.launch(
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                }
            }
            return true
        }
    }
} }
