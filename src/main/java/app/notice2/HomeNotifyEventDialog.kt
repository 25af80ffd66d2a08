/*
 * Shows one event in a dialog. It reads the UserTellaRex passed under the "event" argument, picks
 * a view by eventType and makes it the only child of the binding's rootView. The chosen view's
 * close listener calls switchDialog(open = false). Unknown or missing events are logged and leave
 * the frame empty.
 */
package app.notice2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import app.binding2.FrameBinding
import app.ui.base.BaseDialogFragment
import app.log.LogUtil
import app.home.imptevent.BottomSheetDialog
import app.home.imptevent.UserCustomGiftNoticeView
import app.home.imptevent.LimitedTimeWealthRewardView
import app.home.imptevent.SVipLeftDaysNoticeView
import app.home.imptevent.WealthLevelBannerView

private const val TAG = "HomeNotifyEventDialog"

class HomeNotifyEventDialog : BaseDialogFragment<FrameBinding>() {

    /**
     * Returned to BaseDialogFragment as the dialog's height ratio.
     */
    override fun getHeightRatio(): Float? = 0.86f

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view; onViewCreated guards with binding?.
        binding = null
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameBinding {
        return FrameBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { cBinding ->
            val event: UserTellaRex? = arguments?.getParcelable("event")
            // A null event falls to else because its eventType is null; the types handled here
            // match the ones FetchEventListJob keeps.
            val confirmSheet = when (event?.eventType) {
                0, 1 -> LimitedTimeWealthRewardView(cBinding.root.context)
                    .also { it.setNoticeContent(event) }

                2 -> BottomSheetDialog(cBinding.root.context)
                    .also { it.setNoticeContent(event) }
                3, 4 -> SVipLeftDaysNoticeView(cBinding.root.context)
                    .also { it.setNoticeContent(event) }
                5, 6
                -> UserCustomGiftNoticeView(cBinding.root.context).apply {
                    setNoticeContent(event)
                }

                7 -> WealthLevelBannerView(cBinding.root.context).apply {
                    setNoticeContent(event)
                }

                else -> {
                    LogUtil.logError(TAG, "unsupported eventType ${event?.eventType}")
                    null
                }
            }
            confirmSheet?.let {
                it.setOnCloseListener { switchDialog(open = false) }
                cBinding.rootView.apply {
                    // Clears any previous child so only one notice view is shown.
                    removeAllViews()
                    addView(it)
                }
            }
        }
    }
}
