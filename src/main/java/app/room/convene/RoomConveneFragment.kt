/*
 * Shows the convene options for the current room, lets the user pick one and sends a convene
 * request for it. onViewCreated loads the options through RoomRepository into the view model and
 * picks a default selection. The view model's list and selection live data drive two observers
 * that refill the adapter and call updateView. Row clicks change the selection, and the button
 * sends the request while a progress callback drives the loading dialog. While an option is
 * cooling down, a countdown timer keeps the button disabled, and onCDFinish recomputes the view
 * when it ends.
 */
package app.room.convene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.log.LogUtil
import app.ui.anim.CallbackCountDownTimer
import app.ui.base.BaseActivity
import app.ui.binding.RoomConveneBinding
import app.ui.dialog.BaseBindingFragment
import app.prop.store.MultiTypeAdapter
import app.props.RefreshListener
import roomstate.RoomState
import app.util2.AppUtils
import app.chatroom.roomcall.RoomRepository
import app.common.RuleClickAction
import com.telvilia.chatroom.repository.room.proto.GetRoomConveneInfosResult
import com.telvilia.chatroom.repository.room.proto.RoomConveneInfo
import com.telvilia.chatroom.repository.room.proto.SendRoomConveneReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import analytics.Analytics
import app.util4.ErrorHandler
import kotlinx.coroutines.launch
import app.ui.dispatch3.AnalyticsEvent
import app.view.ViewUtils

private const val TAG = "RoomConveneViewModel"

class RoomConveneFragment : BaseBindingFragment<RoomConveneBinding>() {
    /**
     * Scoped to this fragment, so selectedId and the loaded options outlive view recreation, such
     * as a rotation.
     */
    private val viewModel by viewModels<ConveneViewModel>()
    /**
     * Its items list is cleared and refilled in place by the list observer, and its state holds
     * the selected option.
     */
    private val adapter = MultiTypeAdapter(3)
    /**
     * At most one timer is kept, and the old one is cancelled and hidden before a new one is
     * created.
     */
    private var countDownTimer: CallbackCountDownTimer? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RoomConveneBinding =
        RoomConveneBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bd ->
            bd.llBtn.isEnabled = false
            bd.recycler.adapter = adapter
            // Row click handler: the option's type serves as its id, and posting it triggers the
            // selection observer below.
            adapter.extra = { info: RoomConveneInfo ->
                val id = info.type
                viewModel.selectedId = id
                viewModel.selectedInfo.postValue(id)
            }
            // Reacts to the progress codes reported while sending a convene request
            val callback = { progress: Int ->
                when (progress) {
                    -1 -> AppUtils.postShortToastRes(2131886546)
                    // Code 1 shows the loading dialog before the request, and code 2 hides it.
                    1 -> (activity as? BaseActivity)?.showLoadingDialog()
                    2 -> (activity as? BaseActivity)?.dismissLoading()
                    // Code 3 hides the loading dialog and then calls i on the refresh layout.
                    3 -> {
                        (activity as? BaseActivity)?.dismissLoading()
                        bd.refreshLayout.i()
                    }
                }
            }
            ViewUtils.setOnSafeClickListener(bd.llBtn) {
                // selectedId is null until a load or a click sets it, and with no match or no room
                // id the user only gets the error toast.
                val info = viewModel.findConveneInfo(viewModel.selectedId)
                val roomId = RoomState.roomStore.roomState.roomId
                if (info == null || roomId.isNullOrEmpty()) {
                    callback.invoke(-1)
                    return@setOnSafeClickListener
                }
                // Runs in the view model's scope, so it is tied to the view model's lifetime
                // rather than the view's.
                viewModel.viewModelScope.launch {
                    callback.invoke(1)
                    val data = RoomRepository.sendRoomConvene(
                        BaseRequest(SendRoomConveneReq(info.type, info.priceEnum, roomId))
                    )
                    when (data) {
                        is ApiSuccess<*> -> {
                            LogUtil.debug(TAG, "fetchRoomConveneInfos success: $data")
                            AppUtils.postShortToastRes(2131886510)
                            // Success hides the loading dialog and calls i on the refresh layout
                            // through code 3.
                            callback.invoke(3)

                            val event = AnalyticsEvent("r_convene_click_convene_btn_suc", 7)
                            event.putString("type", "${info.type}")
                            Analytics.logEvent(event)
                        }

                        is Failure -> {
                            when (data.code) {
                                // These four codes show the same toast and also go through code 3,
                                // while the other known codes only show their own toast.
                                50223,
                                50224,
                                50229,
                                50225 -> {
                                    AppUtils.postShortToastRes(2131887840)
                                    callback.invoke(3)
                                }

                                50226 -> {
                                    AppUtils.postShortToastRes(2131887995)
                                }

                                50227 -> {
                                    AppUtils.postShortToastRes(2131887841)
                                }

                                50228 -> {
                                    AppUtils.postShortToastRes(2131887839)
                                }
                                else -> {
                                    LogUtil.logError(TAG, "fetchRoomConveneInfos failed: $data")
                                }
                            }
                        }
                        else -> {
                            LogUtil.logError(TAG, "fetchRoomConveneInfos failed: $data")
                        }
                    }
                    // Runs after every outcome, so on paths that already sent code 3,
                    // dismissLoading is called a second time.
                    callback.invoke(2)
                }
            }
            bd.refreshLayout.v0 = RefreshListener(4, this)
            ViewUtils.setOnSafeClickListener(bd.ivRule, RuleClickAction(6))
        }
        // Loads the options once each time the view is created.
        viewModel.viewModelScope.launch {
            val data = RoomRepository.getRoomConveneInfos(
                BaseRequestEmpty()
            )
            when (data) {
                is ApiSuccess<*> -> {
                    LogUtil.debug(TAG, "fetchRoomConveneInfos success: $data")
                    // A null list from the server becomes empty, so the observer clears the
                    // adapter instead of failing.
                    viewModel.conveneInfos.postValue(
                        (data.data as GetRoomConveneInfosResult).roomConveneInfos ?: emptyList()
                    )
                    // Keeps an earlier selection and otherwise defaults to id 1. On the first load
                    // selectedId is null, so 1 is stored and posted, which refreshes the selected
                    // row and the bottom controls.
                    val id = viewModel.selectedId ?: 1
                    viewModel.selectedId = id
                    viewModel.selectedInfo.postValue(id)
                }

                is Failure -> {
                    // Shows the server error to the user, while the other branch only logs it.
                    ErrorHandler.toastResult(data)
                    LogUtil.logError(TAG, "fetchRoomConveneInfos failed: $data")
                }
                else -> {
                    LogUtil.logError(TAG, "fetchRoomConveneInfos failed: $data")
                }
            }
        }
        // Replaces the adapter's items in place through a cast to ArrayList, then redraws every
        // row because the whole list changed.
        viewModel.conveneInfosLiveData.observe(viewLifecycleOwner) {
            (adapter.items as ArrayList).apply {
                clear()
                addAll(it)
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.selectedInfoLiveData.observe(viewLifecycleOwner) {
            // Setting adapter.state marks the selected row, and updateView syncs the price, the
            // button and the countdown.
            val info = viewModel.findConveneInfo(it)
            adapter.state = info
            adapter.notifyDataSetChanged()
            updateView(info)
        }
    }

    private fun updateView(info: RoomConveneInfo?) {
        val bd = binding ?: return
        val tvCountdown = bd.countdown
        val tvPrice = bd.price
        val llBtn = bd.llBtn
        // With no option, everything is reset: the button is disabled, the price is cleared and
        // any countdown is stopped and hidden.
        if (info == null) {
            llBtn.isEnabled = false
            tvPrice.text = null
            tvCountdown.isVisible = false
            countDownTimer?.let {
                it.cancel()
                it.textView.isVisible = false
            }
        } else {
            // Fills the format string with the price, the current convene count and the limit.
            tvPrice.text = String.format(getString(2131887848), info.price, info.currentConveneCount, info.conveneCountLimit)
            // Remaining cooldown in milliseconds. For example, a coolingExpireAt 5000 ms ahead of
            // now gives cd = 5000 and a five-second countdown.
            val cd = info.coolingExpireAt - System.currentTimeMillis()
            if (cd > 0) {
                // During cooldown the button is disabled whatever the counts are.
                llBtn.isEnabled = false
                countDownTimer?.let {
                    it.cancel()
                    it.textView.isVisible = false
                }
                binding?.also {
                    val countdown = it.countdown
                    countdown.isVisible = true
                    // onCDFinish is passed in so the view is recomputed once the cooldown runs
                    // out.
                    countDownTimer = CallbackCountDownTimer(
                        cd,
                        countdown,
                        countdown.context,
                        this::onCDFinish
                    )
                }
                countDownTimer?.start()
            } else {
                // Enabled only if uses remain and the limit is not reached. For example, count 2,
                // currentConveneCount 3 and conveneCountLimit 3 give a disabled button.
                llBtn.isEnabled = info.count > 0 && info.currentConveneCount < info.conveneCountLimit
                countDownTimer?.let {
                    it.cancel()
                    it.textView.isVisible = false
                }
                tvCountdown.isVisible = false
            }
        }
    }

    private fun onCDFinish() {
        // Looks up the current selection again, so if the user switched options meanwhile, the
        // newer one is shown.
        updateView(viewModel.findConveneInfo(viewModel.selectedId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so its finish callback does not run against a destroyed view.
        countDownTimer?.let {
            it.cancel()
            it.textView.isVisible = false
        }
    }
}
