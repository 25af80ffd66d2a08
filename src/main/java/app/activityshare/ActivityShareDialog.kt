/*
 * Shows a dialog that loads a region activity and a user's invite info for the given userId and
 * regionCode, then fills in the avatar, nickname and banner. onCreateView styles the window and
 * binds the layout. onViewCreated then requests the data in a coroutine and updates the binding
 * only on success. Both fields must be set before the view is created, because they are read only
 * then.
 */
package app.activityshare

import android.graphics.Color
import com.telvilia.vgo.R
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.activityshare.ActivityShareBinding
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.user.actions.RegionRepository
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.user.proto.GetRegionReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.launch

class ActivityShareDialog : DialogFragment() {

    /**
     * Read only in onViewCreated; if it is null or empty, the server error toast is shown and the
     * dialog stays unfilled.
     */
    var userId: String? = null
    var regionCode: String? = null

    private var binding: ActivityShareBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // For a DialogFragment not shown as a dialog this is null, so the window styling is
        // skipped.
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setBackgroundColor(Color.TRANSPARENT)
                attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    // Assigning the changed params back is what makes the window apply the full
                    // width.
                    attributes = this
                }
                setDimAmount(0.3f)
            }
        }
        return inflater.inflate(R.layout.activity_share_layout, container, false)
            .also { binding = ActivityShareBinding.bind(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            if (userId.isNullOrEmpty()) {
                AppUtils.postShortToastRes(R.string.common_tix_server_error)
                return@launch
            }
            if (regionCode.isNullOrEmpty()) {
                AppUtils.postShortToastRes(R.string.common_tix_server_error)
                return@launch
            }
            // The checks above ensure both values are non-null here.
            val result = RegionRepository.instance.fetchRegionActivityAndUserInviteInfo(
                BaseRequest(GetRegionReq(regionCode!!, userId!!))
            )
            if (result is ApiSuccess) {
                val info = result.data
                binding?.apply {
                    avatar.loadWhenAttached(info.faceImage, false, true)
                    nameText.text = info.nickName
                    bannerView.loadWhenAttached(info.activityBannerUrl)
                    // In both branches a tap on the button only dismisses the dialog. An ended
                    // activity shows the status view and the OK label and logs type 2. An open one
                    // hides the status view, shows the go label and logs type 1.
                    if (info.activityEnd) {
                        statusView.visibility = View.VISIBLE
                        tvGo.setText(R.string.btn_ok)
                        tvGo.setOnSafeClickListener {
                            dismiss()
                        }
                        // 活动已经结束
                        Analytics.logEvent("activity_share_dialog_show", "type", "2")
                    } else {
                        statusView.visibility = View.GONE
                        tvGo.setText(R.string.inviteinfo_go)
                        tvGo.setOnSafeClickListener { dismiss() }
                        // 活动没结束
                        Analytics.logEvent("activity_share_dialog_show", "type", "1")
                    }
                }
            } else {
                // Any non-success result goes to ErrorHandler for a toast, and the views keep
                // their layout defaults.
                ErrorHandler.toastResult(result)
            }
        }
    }
}
