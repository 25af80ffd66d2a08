/*
 * A confirm-follow dialog built from the "avatar" and "nickname" arguments. onViewCreated fills
 * the views and wires the clicks: confirming runs onConfirm and then dismisses. The checkbox
 * mirrors into shouldRecordCancel, which onDismiss reads. If it is ticked and no error occurred,
 * an analytics event is logged and today's date is stored.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.h_2
import androidx.viewbinding.ViewBinding
import app.chat.binding.ChatItemBinding
import analytics.Analytics
import app.ui.base.BaseDialogFragment
import app.util2.AppPreferences
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class FollowConfirmDialog : BaseDialogFragment<ChatItemBinding>() {
    /**
     * This 0.8 is what getWidthRatio reports to the base class.
     */
    private val dimAmount: Float? = 0.8f

    final override fun getWidthRatio(): Float? = dimAmount

    var avatarUrl: String = ""
    var nickname: String = ""

    var hasError: Boolean = false
    var shouldRecordCancel: Boolean = false

    var onConfirm: (() -> Unit)? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The window attributes are read, y is reduced by the h_2.e result, and then the
        // attributes are assigned back, because editing the copy alone would not reach the window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val attributes = dialog?.window?.attributes
        attributes?.let {
            it.y -= h_2.e(
                h_2.g(AppUtils.appContext, "context").densityDpi,
                160,
                30.0f,
                0.5f
            ).toInt()
        }
        dialog?.window?.attributes = attributes
        return view
    }

    final override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ChatItemBinding {
        return ChatItemBinding.inflate(inflater, parent, false)
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Missing arguments become empty strings, so the check below treats absent and empty
        // values the same.
        avatarUrl = arguments?.getString("avatar", null) ?: ""
        nickname = arguments?.getString("nickname", null) ?: ""
        if (avatarUrl.isNotEmpty() && nickname.isNotEmpty()) {
            binding?.let { binding ->
                // 加载图片
                binding.avatarView.loadWhenAttached(avatarUrl, false, true)
                binding.timeText.text = getString(R.string.bixin_confirm_follow).format(nickname)
                binding.emptyView.isSelected = false
                // Tapping emptyView flips the checkbox, which in turn fires the checkbox listener
                // below.
                binding.emptyView.setOnSafeClickListener {
                    binding.checkBox.isChecked = !binding.checkBox.isChecked
                }

                // shouldRecordCancel always follows the checkbox state; onDismiss reads it after
                // the dialog closes.
                binding.checkBox.setOnCheckedChangeListener { _, checked ->
                    if (checked != shouldRecordCancel) {
                        shouldRecordCancel = checked
                    }
                }

                binding.titleText.setOnSafeClickListener {
                    dismissDialog()
                }
                // onConfirm runs before the dismiss. A null callback only dismisses, which matches
                // ViewClickHandler's non-zero kind.
                binding.subtitleText.setOnSafeClickListener {
                    onConfirm?.invoke()
                    dismissDialog()
                }
            }
        } else {
            // hasError is set before dismissDialog, so onDismiss sees it and skips recording.
            hasError = true
            AppUtils.postShortToastRes(R.string.room_vip_lantern_failure)
            dismissDialog()
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!hasError && shouldRecordCancel)  {
            Analytics.logEvent("follow_window_tick")
            // The date is stored in yyyy_MM_dd form under "cancel_follow_day_str".
            // AppPreferences.instance must already be set, or the !! throws.
            AppPreferences.instance!!.putString(
                "cancel_follow_day_str",
                SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())
            )
        }
    }
}
