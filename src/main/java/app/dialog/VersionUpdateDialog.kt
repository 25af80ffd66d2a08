/*
 * Shows version-update info from StoreLauncher as a dialog and joins the priority scheduler as a
 * trigger. The scheduler passes itself in through setOnTriggerListener, and onDismiss calls
 * onCurrentDismissed so that the next queued dialog can follow. onViewCreated fills the card. A
 * forced version cannot be cancelled; otherwise a close icon is shown. Missing version data shows
 * a toast and dismisses at once, and hasLoadError then keeps the close event from being logged.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.chat.binding.ItemCardBinding
import app.ui.base.BaseDialogFragment
import app.view.setOnSafeClickListener as clickLimit
import app.util2.dp
import app.util2.AppPreferences
import app.util2.AppUtils
import app.alrato.StoreLauncher
import com.telvilia.appbaseui.dialog.IDialogTrigger
import com.telvilia.vgo.R

/**
 * @Description 版本更新弹窗
 */
class VersionUpdateDialog : BaseDialogFragment<ItemCardBinding>(), IDialogTrigger {

    /**
     * Fraction of the width, handed to the base class by getWidthRatio.
     */
    val dialogWidthRatio = 0.65f

    /**
     * Every getPriority call returns this one instance, so trigger() and the scheduler read and
     * write the same object.
     */
    val triggerInfo = DialogTriggerProperty(4, 4)

    var scheduler: PriorityDialogScheduler? = null

    /**
     * Reported as pStr0 on close: "2" when a download URL is present, "1" otherwise.
     */
    var hasDownloadUrl = false

    var hasLoadError = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is made transparent and moved up 30dp; the attributes are assigned back so
        // that the change is applied.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.decorView.setBackgroundColor(Color.TRANSPARENT)
                window.attributes?.let {
                    it.y -= 30.dp.toInt()
                    window.attributes = it
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getWidthRatio(): Float {
        return dialogWidthRatio
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemCardBinding {
        return ItemCardBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            val version = StoreLauncher.versionInfoLiveDataView.value
            if (version != null) {
                // A null URL becomes "" through orEmpty, so it counts as absent.
                hasDownloadUrl = !version.downloadUrl.orEmpty().isBlank()
                if (version.force) {
                    dialog?.setCancelable(false)
                    dialog?.setCanceledOnTouchOutside(false)
                } else {
                    iconView.run {
                        visibility = View.VISIBLE
                        clickLimit { dismiss() }
                    }
                    dialog?.setCancelable(true)
                    dialog?.setCanceledOnTouchOutside(true)
                }
                priceText.text = version.title
                titleText.text = version.content
                // Opens the store and then dismisses, so onDismiss still logs the close and
                // notifies the scheduler.
                subtitleText.clickLimit {
                    StoreLauncher.gotoStore()
                    dismiss()
                }
            } else {
                AppUtils.postShortToastRes(R.string.common_load_err)
                hasLoadError = true
                dismiss()
            }
        }
    }

    override fun getPriority(): DialogTriggerProperty {
        return triggerInfo
    }

    /**
     * Always false, so pollTrigger's loop stops at this trigger instead of dropping it.
     */
    override fun canTrigger(): Boolean {
        return false
    }

    override fun trigger() {
        getPriority().run { showing = true }
    }

    /**
     * If "source" is not in the arguments, type falls back to "1". The scheduler is notified last,
     * after the analytics event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!hasLoadError) {
            Analytics.logEvent(AnalyticsEvent("recom_renew_close_click", 7).apply {
                this.putString("type", arguments?.getString("source", "1") ?: "1")
                this.putString("pStr0", if (hasDownloadUrl) "2" else "1")
            })
        }
        scheduler?.onCurrentDismissed()
    }

    override fun setOnTriggerListener(scheduler: PriorityDialogScheduler?) {
        this.scheduler = scheduler
    }

    /**
     * Returns false if showDialogIfReady fails. On success, a nonzero appBuild argument is stored
     * under the shown-version key; Bundle.getLong gives 0 when the key is missing, which skips the
     * write.
     */
    override fun isShowing(): Boolean {
        if (!showDialogIfReady(null)) {
            return false
        }
        arguments?.run {
            getLong("appBuild").run {
                if (this != 0L) {
                    StoreLauncher.versionInfoLiveData
                    AppPreferences.instance!!.putLong(this, "showed_version_update_dialog_code")
                }
            }
        }
        return true
    }

    /**
     * Null until setOnTriggerListener runs, and again after the scheduler detaches it on
     * dismissal.
     */
    override fun getProperty(): PriorityDialogScheduler? {
        return scheduler
    }
}
