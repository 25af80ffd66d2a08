/*
 * Routes one click listener to four unrelated actions chosen by mode, and casts host, subject and
 * detail to whatever that mode expects. Mode 0 switches a bottom web-view dialog between a 0.7 and
 * a 1.0 height ratio. Mode 1 checks and submits a message report. Mode 2 opens the photo viewer
 * for an image message, and any other mode handles a country pick on the registration profile
 * screen. The casts are unchecked, so constructor arguments that don't match the mode make onClick
 * throw ClassCastException.
 */
package app.listeners

import com.telvilia.vgo.R
import analytics.Analytics
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton

import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.widget.widget.dialog.BottomWebViewDialog
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity

import chat.viewholder.MediaMessageHolder
import ui.MessageItem

import app.appsflyer.AppState
import app.chat.binding.ReportFragmentBinding
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import dispatch.MainDispatcher
import app.country.RegProfileFragment
import app.profile.adapters.TaskFunction0
import app.report2.MessageReportData
import app.report2.ReportFragment
import app.report2.SubmitReportContinuation
import app.ui2.DialogHelper
import app.util2.AppUtils

/**
 * host, subject and detail hold a different type in each mode; each branch below casts them to the
 * types it needs.
 */
class ClickHandler(
    val host: Any?,
    val subject: Any?,
    val detail: Any?,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val bottomWebViewDialog = host as BottomWebViewDialog
                val ratio = bottomWebViewDialog.heightState.ratio
                val imageView = detail as ImageView
                val view = subject as View
                // A null ratio, or any value other than exactly 0.7, falls to the else branch, so
                // the first click from an unknown state sets 0.7. Example: ratio 0.7 expands to
                // 1.0 and logs type 1; the next click sees 1.0 and goes back to 0.7 with type 2.
                if (ratio != null && ratio.toFloat() == 0.7f) {
                    view.findViewById<View>(R.id.full_view).setVisibility(View.VISIBLE)
                    view.findViewById<View>(R.id.half_view).setVisibility(View.GONE)
                    imageView.setImageResource(R.drawable.ic_unfold)
                    Analytics.logEvent("r_region_activity_screen_expand_click", "type", "1")
                    val dialog = bottomWebViewDialog.dialog
                    // The views and icon change even when no dialog is attached; the ratio is
                    // stored and the height reapplied only when dialog is non-null.
                    if (dialog != null) {
                        bottomWebViewDialog.heightState.ratio = 1.0f
                        bottomWebViewDialog.updateDialogHeight(dialog)
                    }
                } else {
                    view.findViewById<View>(R.id.full_view).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.half_view).setVisibility(View.VISIBLE)
                    imageView.setImageResource(R.drawable.ic_zoom)
                    Analytics.logEvent("r_region_activity_screen_expand_click", "type", "2")

                    val dialog = bottomWebViewDialog.dialog
                    if (dialog != null) {
                        bottomWebViewDialog.heightState.ratio = 0.7f
                        bottomWebViewDialog.updateDialogHeight(dialog)
                    }
                }
            }

            1 -> {
                val reportFragment = host as ReportFragment
                // If the adapter is null or no reason is picked, a toast is shown and the click
                // ends without touching reportData.
                val reportForm =
                    reportFragment.reasonAdapter?.selectedReason ?: run {
                        AppUtils.postShortToastRes(R.string.biz_report_toast_no_selected_reason)
                        return
                    }
                val reportData = subject as MessageReportData
                // Content type 3 also needs typed text; the trimmed input is written to
                // reportData.reason only after it passes the blank check.
                if (reportData.reportContentType == 3) {
                    val reportReason = (detail as ReportFragmentBinding).reasonInput.text.toString().trim()
                    if (reportReason.isBlank()) {
                        AppUtils.postShortToastRes(R.string.biz_report_toast_no_report_reason)
                        return
                    }
                    reportData.reason = reportReason
                }
                // While the previous job is still active the launch is skipped, so repeated taps
                // don't send the same report twice; a finished or null job allows a new submit.
                if (reportFragment.pendingJob?.isActive != true) {
                    reportFragment.showLoadingDialog()
                    // The job is kept on the fragment so the next click can see whether it is
                    // still running.
                    reportFragment.pendingJob = CoroutineLauncher.launch(
                        CoroutineScope(MainDispatcher.dispatcher),
                        null,
                        null,
                        SubmitReportContinuation(
                            reportData,
                            reportForm,
                            reportFragment,
                            null
                        ),
                        3
                    )
                }
            }

            2 -> {
                with(host as MediaMessageHolder) {
                    val imageElem = subject as List<*>
                    var i = 0
                    // picks the original-size image for the viewer
                    while (true) {
                        // If no element has type 0, the loop ends without assigning, and
                        // PhotoViewActivity.e keeps whatever it held before.
                        if (i >= imageElem.size) {
                            break
                        }
                        val image = imageElem[i] as V2TIMImageElem.V2TIMImage
                        if (image.type == 0) {
                            PhotoViewActivity.e = image
                            break
                        }
                        i++
                    }
                    val data = detail as MessageItem
                    val timestamp = data.timestamp
                    // Age in seconds: current epoch seconds minus the message timestamp.
                    val fixedTimestamp = System.currentTimeMillis() / 1000 - timestamp
                    val isExpired =
                        fixedTimestamp > 86400L * 6.5
                    val intent = Intent(AppUtils.appContext, PhotoViewActivity::class.java).apply {
                        // Starting an activity from the application context rather than from an
                        // Activity requires FLAG_ACTIVITY_NEW_TASK.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("image_data", data.dataUri)
                        putExtra("self_message", data.isSelf)
                        putExtra("isExpired", isExpired)
                    }
                    AppUtils.appContext.startActivity(intent)
                }
            }

            else -> {
                val regProfileFragment = host as RegProfileFragment
                val viewModel = regProfileFragment.viewModel
                val countryInfo = detail as CountryInfo
                val radioButton = subject as RadioButton
                // When pending data exists and the view model still has shouldRefresh set, the
                // flag is cleared before the dialog shows. The caution appears only once, and
                // later clicks take the direct path.
                if (AppState.pendingData != null && viewModel.shouldRefresh) {
                    viewModel.shouldRefresh = false
                    // Confirming the dialog runs TaskFunction0 with the same radio button,
                    // fragment and country.
                    DialogHelper.showTitledDialog(
                        v.context,
                        regProfileFragment.getString(R.string.biz_base_caution),
                        regProfileFragment.getString(R.string.change_register_tips),
                        onOkClick = TaskFunction0(
                            radioButton,
                            regProfileFragment,
                            countryInfo,
                            9,
                            false
                        ),
                    )
                } else {
                    // With no pending prompt, the recommended-country handler runs at once for the
                    // clicked button.
                    RegProfileFragment.onRecommendedCountryClick(
                        radioButton, regProfileFragment, countryInfo
                    )
                }
            }
        }
    }
}
