/*
 * Drives the chat room's treasure box UI: an entry view with the box image and progress, a
 * full-screen SVGA countdown overlay, and a reward dialog. On construction it fetches the room's
 * summary, observes boxInfo on the activity-scoped TreasureBoxViewModel to refresh the entry, and
 * subscribes to type 12 room notifications. It also stores a RoomSwitchRequest on the view model.
 * Both the initial summary and incoming events feed updateBoxView and showCountdown, and event
 * type 3 opens the result dialog. Because the view model is shared across the activity, the
 * presenter removes its own switch request when the fragment is destroyed.
 */
package com.telvilia.selmeria.module.room.component.treasurebox

import app.ui.dispatch3.AnalyticsEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import android.view.ViewGroup
import android.view.ViewStub
import y8.GetTreasureBoxSummaryCall
import app.ui.binding.TreasureBoxEntryBinding
import app.chatroom.listeners.ChatRoomBaseViewModel
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxEvent
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxSummaryInfo
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxSummaryInfoReq
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxToClient
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.LocalUserRepository
import chatroom.message.ChatRoomMessageCenter
import app.net.error.ApiSuccess
import app.treasurebox3.TreasureBoxRewardFragment
import app.svga2.SvgaPairView
import app.treasurebox.TreasureBoxAnimationListener
import app.treasurebox.TreasureBoxClickHandler
import app.view.setOnSafeClickListener

class TreasureBoxPresenter(
  val fragment   : ChatRoomFragment,
  val containerView : ConstraintLayout,
  private val vsTreasureBoxEntry: ViewStub,
  private val baseViewModel : ChatRoomBaseViewModel
): RoomNotifyMsgListener {

  /**
   * Activity scoped, so presenters built for later fragments of the same activity share this
   * instance, its roomId and its switchRequest.
   */
  private val viewModel: TreasureBoxViewModel by fragment.activityViewModels()

  private var initialized   = false
  private var binding       : TreasureBoxEntryBinding? = null
  /**
   * Created on the first showCountdown call made while the fragment is attached. While it is null,
   * the countdown and opening animation steps do nothing.
   */
  var svgaPairView  : SvgaPairView? = null
  @JvmField var animationInfo: String? = null
  @JvmField val handler = android.os.Handler(android.os.Looper.getMainLooper())


  init {
    // Must be set before the launch below, which reads roomId with a non-null assertion.
    viewModel.roomId = baseViewModel.chatRoomLogic.roomId
    viewModel.viewModelScope.launch {
      val roomid = viewModel.roomId!!
      val req = BaseRequest(RoomTreasureBoxSummaryInfoReq(roomid))
      val res = b_2.o(Dispatchers.IO, "getTreasureBoxSummary", GetTreasureBoxSummaryCall(req, null))
      when (res) {
        is ApiSuccess -> {
          // 更新宝箱信息
          val treasureBoxSummaryInfo = res.data as RoomTreasureBoxSummaryInfo
          // The boxInfo observer registered below picks this up and calls updateBoxView.
          viewModel.boxInfoLive.postValue(treasureBoxSummaryInfo.currentBoxInfo)
          // 立刻发送本次进房已开箱等待中的动画
          if (!treasureBoxSummaryInfo.openingBoxAnimation.isNullOrEmpty()
            && treasureBoxSummaryInfo.openingBoxFinishOpenIn > 0) {
            // Replays an opening already in progress when the user enters the room, but only if an
            // animation is given and time remains. It goes through whatever switchRequest the view
            // model holds when the result arrives, so nothing plays if that is null.
            viewModel.switchRequest?.onAction(treasureBoxSummaryInfo.openingBoxFinishOpenIn,
              treasureBoxSummaryInfo.openingBoxAnimation!!)
          }
        }
        else -> a_2.s(res, "fetchTreasureBoxSummaryInfo failed.", "TreasureBoxViewModel")
      }
    }

    //宝箱信息更新
    viewModel.boxInfo.observe(fragment) { box -> box?.let { updateBoxView(it) } }

    val request = RoomSwitchRequest(this)
    viewModel.switchRequest = request
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        // The identity check means a later presenter's request, already stored on the shared view
        // model, is not cleared when an older fragment is destroyed.
        if (viewModel.switchRequest === request) viewModel.switchRequest = null
      }
    })

    // 注册宝箱消息监听
    ChatRoomMessageCenter.registry.addTypeNotifyListener(12, this)
  }


  override fun onReceiveMsg(type: Int, roomId: String, content: String?) {
    // Ignores other notification types, empty content and events for any room other than the
    // current one.
    if (type == 12 && content != null && roomId == baseViewModel.chatRoomLogic.roomId) {
      try {
        val event = Gson().fromJson(content, RoomTreasureBoxEvent::class.java)
        // Every event type refreshes the entry first, before the type-specific handling below.
        event.currentBoxInfo?.let { updateBoxView(it) }
        when (event.eventType) {
          // 开箱中
          2 -> {
            showCountdown(event.openingBoxFinishOpenIn, event.openingBoxAnimation)
          }
          // Other eventType values only get the box info refresh above.
          3 -> {
            showResultDialog(event)
          }
        }
      } catch (e: Exception) {
        // Bad JSON or a failure in handling is caught here, so one bad message does not escape the
        // listener.
        a_2.t("handleReceiveRoomTreasureBoxEvent exception:", e.message, "TreasureBoxEntryComponent")
      }
    }
  }


  /**
   * SVGA播放倒计时特效
   */
  fun showCountdown(finishOpenIn:Long, openingAnimation: String?) {
    // The overlay fills containerView. The countdown below passes 10000 as its length and 10000
    // minus finishOpenIn as its offset, so 3000 remaining gives an offset of 7000.
    if (svgaPairView == null && fragment.isAdded && fragment.context != null) {
      svgaPairView = SvgaPairView(fragment.context!!)
      containerView.addView(svgaPairView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT))
      svgaPairView!!.animListener = TreasureBoxAnimationListener(this)
    }

    // 倒计时特效
    svgaPairView?.apply {
      (binding.c as SvgaImageViewRes).playAsset("treasure_box_count_down.data", 10 * 1000L, 10 * 1000L - finishOpenIn)
    }

    // 若有开箱动画
    if (openingAnimation != null && svgaPairView != null) {
      // Reached only after the overlay exists.
      val binding = svgaPairView!!.binding
      // Each later call with a non-null animation overwrites this value.
      animationInfo = openingAnimation
      (binding.e as SvgaNetView).playSvga(openingAnimation)
      (binding.d as SvgaImageViewRes).play("effect_halo_star.data")
    }
  }


  /**
   * 显示开箱结果
   */
  fun showResultDialog(event: RoomTreasureBoxEvent) {
    // Keyed by the current user's uid. The value is null when this user got no reward, and the
    // dialog is still shown.
    val rewardAssignInfo = event.userRewardInfos[LocalUserRepository.getCurrentUid()]
    val res = TreasureBoxRewardFragment()
    res.rewardAssignInfo = rewardAssignInfo
    // A new dialog instance is shown for each type 3 event.
    res.show(fragment.childFragmentManager, "TreasureBoxResultDialog")

    // 发送统计
    AnalyticsEvent("treasure_box_show_result", 7).apply {
      // type is 1 when the user has a reward and 0 otherwise. The reward item id is added only in
      // the first case.
      putString("type", if (rewardAssignInfo == null) "0" else "1")
      rewardAssignInfo?.let { putLong(it.rewardItemId, "id") }
    }.report()
  }


  /**
   * 宝箱进度更新
   */
  fun updateBoxView(roomTreasureBox: RoomTreasureBoxToClient) {
    // A ViewStub can be inflated only once, so this flag keeps later updates on the stored
    // binding.
    if (!initialized) {
      val view = vsTreasureBoxEntry.inflate()
      val treasureBoxEntryBinding = TreasureBoxEntryBinding.bind(view)
      binding = treasureBoxEntryBinding
      treasureBoxEntryBinding.root.setOnSafeClickListener(TreasureBoxClickHandler(this, 1))
      initialized = true
    }
    binding?.apply {
      // Every call, the first included, sets the image and progress from the latest box.
      imageView.setImageURI(roomTreasureBox.boxImage)
      progressBar.progress = roomTreasureBox.levelUpProgress
    }
  }

  /**
   * Stored on the view model so the summary fetch can reach this presenter's showCountdown. It
   * keeps a reference to the presenter until it is cleared on destroy.
   */
  class RoomSwitchRequest(private val presenter: TreasureBoxPresenter) {

    fun onAction(duration: Long, openingBoxAnimation: String) {
      presenter.showCountdown(duration, openingBoxAnimation)
    }
  }

  /** The box view model's lazy (activity scoped: the same instance as viewModel), for the room screen. */
  val viewModelLazy: Lazy<TreasureBoxViewModel> = fragment.activityViewModels<TreasureBoxViewModel>()
}
