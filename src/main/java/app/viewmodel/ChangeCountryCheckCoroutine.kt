/*
 * Asks the server whether the user should be prompted to change country. On a positive ApiSuccess,
 * it shows one ChangeCountryDialogFragment carrying ImRepairHelper's joined room country code. The
 * dialog appears only when the context is a live FragmentActivity with unsaved state and no dialog
 * is flagged as showing; otherwise the prompt is silently dropped. Showing it also stores the
 * prompt count plus one for the current user and restarts ImRepairHelper's stay tracking with its
 * stayFlag.
 */
package app.viewmodel

import analytics.Analytics
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.user.actions.UserRepository
import app.util2.AppPreferences
import app.util4.ErrorHandler
import com.telvilia.net.request.entity.BaseRequestEmpty
import androidx.core.os.bundleOf

suspend fun changeCountryForSojourner(
    context: Context,
    onChangedCallback: () -> Unit
) {

    // This suspends until the request completes; checkAndShowDialog launches it on the main
    // dispatcher, so the UI work below runs on the main thread.
    val result =
        UserRepository.getInstance().promptModificationCountry(BaseRequestEmpty())

    if (result is ApiSuccess) {
        if (result.data.success) {
            val countryCode = ImRepairHelper.joinedCountryCode
            val fragmentActivity = context as? FragmentActivity

            if (fragmentActivity != null) {
                if (!fragmentActivity.isDestroyed && !fragmentActivity.isFinishing) {
                    val fragmentManager = fragmentActivity.supportFragmentManager
                    // show() after the state is saved would throw, so the prompt is dropped
                    // instead.
                    if (!fragmentManager.isStateSaved) {
                        //判断当前展示状态，是否已经展示弹窗，如果已经展示，抛弃本次展示
                        if (!ChangeCountryDialogFragment.isDialogShowing) {
                            // The flag is set before show(), so any check arriving in the meantime
                            // is rejected.
                            ChangeCountryDialogFragment.isDialogShowing = true
                            ChangeCountryDialogFragment().also {
                                // The value may be null when no joined country code is recorded;
                                // the dialog then gets a null argument.
                                it.setArguments(bundleOf("joinedRoomCountryCode" to countryCode))
                                it.onDismissCallback = onChangedCallback
                                it.show(
                                    fragmentManager,
                                    ChangeCountryDialogFragment::class.java.simpleName
                                )
                                //埋点
                                Analytics.logEvent("soj_change_country_dialog_show")
                                LogUtil.debug("SojournerChangeCountryViewModel", "instance: $it")
                                LogUtil.debug(
                                    "SojournerAcceptCondition",
                                    "onTriggerChangeCountryCallback"
                                )
                                //切换条件判断成功，增加提示次数
                                LocalUserRepository.getCurrentUid()?.let { uid ->
                                    AppPreferences.instance!!.putInt(
                                        ImRepairHelper.tipsTimes + 1,
                                        ImRepairHelper.KEY_HOME_CHANGE_COUNTRY_TIPS_TIMES + uid
                                    )
                                }

                                //重新计数停留时间
                                ImRepairHelper.setStayTracking(ImRepairHelper.stayFlag)
                            }
                        }
                    }
                }
            }
        }
    } else {
        // Only non-ApiSuccess results reach here; an ApiSuccess whose data reports no success ends
        // silently.
        LogUtil.debug("SojournerAcceptCondition", "changeCountryForSojourner failed $result")
        ErrorHandler.toastResult(result)
    }
}
