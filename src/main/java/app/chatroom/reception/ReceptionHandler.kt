/*
 * Acts as a one-argument callback whose behaviour is chosen by switchMode. Mode 0 refreshes the
 * reception panel held by owner. It hides and clears the panel for users whose mark is not
 * ExcellentAnchor. Otherwise it fetches the current reception duration and, when the room's
 * reception switch is on, runs a once-per-second timer coroutine stored in owner.state. Any other
 * mode opens the reception web page and logs a click event that records whether the switch is on.
 */
package app.chatroom.reception

import com.telvilia.vgo.R
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chatroom.roomcall.RoomRepository
import app.config.UrlConfig
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppPreferences
import app.util2.TimeUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.selmeria.module.room.component.webdialog.WebDialogLauncher
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.util4.ErrorHandler
import logging.ErrorLogger
import usertier.UserTier
import roomstate.RoomState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 房间接待组件的回调：模式 0 刷新接待状态与计时，其余模式处理接待入口点击
 */

internal class ReceptionHandler(
    private val owner: RoomStubBinder,
    private val switchMode: Int)
    : Function1<Any?, Any> {
    companion object {
        private const val TAG = "RoomReceptionComponent"

    }

    /**
     * The argument is ignored and Unit is always returned; in mode 0 the request result is handled
     * later inside the launched coroutine.
     */
    override fun invoke(p1: Any?): Any {
        when (switchMode) {
            0 -> {
                // Checked before launching, so users who don't qualify never trigger the request;
                // any running timer is cancelled and the panel is cleared.
                if (!UserTier.ExcellentAnchor.matches(RoomState.roomStore.roomState.userMark)) {
                    owner.state?.cancel()
                    owner.state = null
                    owner.binding.container.visibility = View.GONE
                    owner.binding.timerText.text = null
                    return Unit
                }

                // Runs on Main in the fragment's lifecycleScope, so view updates happen on the
                // main thread, and this coroutine and its child timer are cancelled when that
                // lifecycle is destroyed.
                owner.fragment.lifecycleScope.launch(Dispatchers.Main) {

                    when (val result = RoomRepository.getExcellentAgentReceptionTime()) {
                        is ApiSuccess -> {

                            i_2.p(result, "getReceptionTime success: ", TAG)
                            val store = RoomState.roomStore
                            // The user mark is checked again after the suspended request returns,
                            // because it may have changed during the call.
                            if (UserTier.ExcellentAnchor.matches(store.roomState.userMark)) {
                                owner.binding.container.visibility = View.VISIBLE
                                // Cancels the earlier timer before a new one may start, so two
                                // loops never write to the same text view.
                                owner.state?.cancel()
                                owner.state = null
                                val roomInfo = store.roomState.roomInfo
                                val config = roomInfo?.roomConfig
                                if(config != null && config.roomReceptionSwitch){
                                    // The intro tip is posted only while the stored
                                    // "show_reception_tips_dialog" flag is false, which is also
                                    // its value when the flag is missing.
                                    if(!(AppPreferences.instance!!.prefs as SharedPreferences).getBoolean("show_reception_tips_dialog",false)){
                                        owner.binding.container.post { owner.showInfoTip() }
                                    }
                                    owner.binding.tipText.setText(R.string.reception_desc)
                                    owner.binding.timerText.text = null
                                    // The timer is a child of the outer coroutine and starts from
                                    // the server-reported duration, adding 1000 ms after each
                                    // one-second delay; for example, a start of 65000 shows 65000,
                                    // then 66000 a second later.
                                    owner.state = launch {
                                        var elapsed = result.data.currentReceptionDurationTimestamp

                                        while (isActive) {
                                            // 1. 立刻更新 UI
                                            owner.binding.timerText.text = TimeUtils.formatMillisToMinuteTime(elapsed)

                                            // 2. 挂起 1 秒
                                            delay(1000)

                                            // 3. 累加时间交给下一轮循环
                                            elapsed += 1000L
                                        }
                                    }
                                }else{
                                    // With the switch off, no timer runs and only the
                                    // ongoing-reception text is shown.
                                    owner.binding.timerText.text = null
                                    owner.binding.tipText.setText(R.string.ongoing_reception_desc)
                                }

                            } else {
                                owner.state?.cancel()
                                owner.state = null
                                owner.binding.container.visibility = View.GONE
                                owner.binding.timerText.text = null
                            }
                        }

                        is Failure -> {
                            // A failure shows a toast and logs it, leaving the panel and any
                            // running timer as they were.
                            ErrorHandler.toastResult(result)
                            LogUtil.logError(TAG, "getReceptionTime failed: $result")
                        }

                        else -> ErrorLogger.logFailure(result, result, "getReceptionTime failed: ", TAG)
                    }
                }
            }

            else-> {
                WebDialogLauncher.showDefaultDialog(owner.fragment,UrlConfig.cReceptionUrl)
                val roomState = RoomState.roomStore.roomState

                // A missing roomInfo or config counts as closed, so the event gets code "2", and
                // an open switch gives "1".
                val isOpen = roomState.roomInfo?.roomConfig?.roomReceptionSwitch ?:false
                Analytics.logEvent(
                    AnalyticsEvent("r_reception_entry_click", 7).apply {
                        putString(
                            "code", if (isOpen){
                                "1"
                            }else "2"
                        )
                    }
                )

            }
        }
        return Unit
    }
}
