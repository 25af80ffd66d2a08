/*
 * Lets the user pick a mute length for the uid passed in arguments and sends the choice through
 * MuteViewModel. On creation it styles the wheel and requests minute options. When a uid is given
 * and RoomState has a room id, it also fetches that uid's current mute status. Options and status
 * arrive through separate observers in either order, so both are stored and selectMinuteItem runs
 * from each. finishLiveData closes the dialog.
 */
package app.chatroom.mute

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.ui.binding.MuteDurationBinding
import app.ui.dialog.BaseBindingFragment
import roomstate.RoomState
import app.ui.lifecycle.LiveDataFunctionObserver
import com.telvilia.chatroom.repository.room.proto.CheckUserMessageDisableStatusResult
import com.telvilia.vgo.R
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util4.ErrorHandler
import app.util2.AppUtils as ViewUtils
import app.support.AppUtils as SupportUtils
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * 禁言时长选择弹窗
 */
class MuteDurationDialogFragment : BaseBindingFragment<MuteDurationBinding>() {

    /**
     * Renames the JVM getter of this delegated property so it does not clash with the explicit
     * getViewModel() below.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel by viewModels<MuteViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MuteDurationBinding {
        return MuteDurationBinding.inflate(inflater, container, false)
    }

    /**
     * Zero means no uid argument was given, and in that case no status check is made.
     */
    private var targetUid: Long = 0

    /**
     * Holds the last status received, so the options observer can reapply the selection when
     * options load after the status.
     */
    private var disableStatus: CheckUserMessageDisableStatusResult? = null

    private var minuteOptions: List<Int> = emptyList()

    /** The mute lengths in minutes that the wheel's pages after the first stand for. */
    val durations: List<Int> get() = minuteOptions

    fun getViewModel(): MuteViewModel = viewModel

    /**
     * Moves the wheel to the page for the active mute's minutes. It does nothing until options are
     * loaded, when no countdown remains, or when the minutes are not among the options.
     */
    private fun selectMinuteItem(info: CheckUserMessageDisableStatusResult) {
        if (minuteOptions.isEmpty() || info.countDownMilliseconds <= 0) {
            return
        }
        val index = minuteOptions.indexOf(info.minutes)
        if (index >= 0) {
            // 第 0 项为“永久禁言”，时长选项从第 1 项开始
            binding?.wheelView?.currentItem = index + 1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        targetUid = arguments?.getLong("uid", 0) ?: 0
        binding?.apply {
            wheelView.apply {
                lineSpacingMultiplier = 2.5F
                isAlphaGradient = true
                setItemsVisibleCount(5)
                isCenterLabel = false
                setTextSizeOut(14F)
                setTextSizeCenter(16F)
                setTextColorOut(Color.parseColor("#FF999999"))
                setTextColorCenter(Color.parseColor("#FFFFFFFF"))
                dividerType = app.layout.ImageFitMode.RECT
                setDividerColor(Color.parseColor("#FF2BBBAF"))
                isCyclic = false
            }
            confirm.setOnClickListener {
                // Page 0 calls enableUserSendMessage, and page n passes minuteOptions[n - 1], so
                // page 2 sends the second option.
                if (wheelView.currentItem == 0) {
                    viewModel.enableUserSendMessage()
                } else {
                    viewModel.disableUserSendMessage(minuteOptions[wheelView.currentItem - 1])
                }
            }
            cancel.setOnClickListener { dismissDialog() }
        }

        if (targetUid != 0L) {
            viewModel.targetUid = targetUid
            viewModel.getMinuteOptions()
            // The room id from RoomState becomes the userId argument of the status call; without
            // it only the options are loaded.
            val userId = RoomState.roomStore.roomState.roomId
            if (userId != null) {
                viewModel.viewModelScope.launch {
                    val bus = SupportUtils.getSharedDatabase()
                    when (val result = bus.checkUserMessageDisableStatus(userId, viewModel.targetUid)) {
                        is ApiSuccess -> viewModel.disableStatusMutableLiveData.postValue(result.data)
                        is Failure -> {
                            val code = result.code
                            // Failures get the same toast handling as the mute and unmute calls.
                            when (code) {
                                // 无权限操作
                                40020 -> {
                                    ViewUtils.postShortToastRes(R.string.you_have_insufficient_authority_to_operate)
                                }

                                else -> ErrorHandler.toastResult(result)
                            }
                        }

                        else -> ErrorHandler.toastResult(result)
                    }
                }
            }
        } else {
            viewModel.getMinuteOptions()
        }

        viewModel.optionsLiveData.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver {
                // Stores the options before building labels, since the confirm handler and
                // selectMinuteItem index into this list; a null value throws here.
                minuteOptions = it!!
                val list = mutableListOf(getString(R.string.forever_disable))
                val minutesFormat = getString(R.string.minutes_format)
                val hourMinutesFormat = getString(R.string.hour_minutes_format)
                // Uses integer division, so 90 minutes passes 1 to the hour format and 45 passes
                // 45 to the minutes format.
                list.addAll(it.map { min ->
                    if (min >= 60) {
                        hourMinutesFormat.format(min / 60)
                    } else {
                        minutesFormat.format(min)
                    }
                })
                binding?.wheelView?.run {
                    adapter = app.media.ListenerRegistry(list)
                    // Resets to page 0 whenever the list is replaced; the saved status below then
                    // reselects the active duration.
                    currentItem = 0
                    requestLayout()
                }
                disableStatus?.let { selectMinuteItem(it) }
            })
        viewModel.finishLiveData.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver {
                dismissDialog()
            })
        viewModel.disableStatusLiveData.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver { info ->
                disableStatus = info
                if (info!!.countDownMilliseconds <= 0) {
                    binding?.apply {
                        countDownText?.text = null
                    }
                } else {
                    // Rounds the remaining time down to whole minutes, so 150000 ms gives 2, while
                    // anything under a minute, such as 45000 ms, shows as 1.
                    var minutes = info.countDownMilliseconds / 1000 / 60
                    if (minutes == 0L) {
                        minutes = 1
                    }
                    binding?.apply {
                        countDownText?.text = getString(R.string.mute_tips).format(minutes)
                    }
                    selectMinuteItem(info)
                }
            })
    }
}
