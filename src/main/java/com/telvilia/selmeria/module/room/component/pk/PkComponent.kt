/*
 * Shows a running PK in the room through two widgets inflated on demand from ViewStubs: a full
 * battling view and a minimized view, with exactly one of them visible after setShowStatus.
 * bindSummary fills both with avatars, names, scores and a fresh countdown timer. Construction
 * ties the component to the activity-scoped PKViewModel by setting its roomId and listener,
 * loading the summary after one second and rebinding on every non-null summary. It needs the
 * fragment's view to exist, because viewLifecycleOwner throws otherwise. Running timers are
 * cancelled when that view is destroyed.
 */
package com.telvilia.selmeria.module.room.component.pk

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.chatroom.pk.PkBattlingMinimizeListener
import app.chatroom.pk.PkWidgetClickListener
import app.log.LogUtil
import chatroom.state.RoomContext
import app.threading.HandlerThreads
import app.ui.anim.CallbackCountDownTimer
import app.ui.anim.CountdownTextTimer
import com.telvilia.chatroom.repository.pk.proto.PkSummary
import com.telvilia.chatroom.repository.pk.proto.countDownMilliseconds
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.pk.battling.PkBattlingMinimizeWidget
import com.telvilia.selmeria.module.room.component.pk.battling.PkBattlingWidget

class PkComponent(
    val fragment: ChatRoomFragment,
    private val vsBattlingView: ViewStub,
    private val vsBattlingMinimizeView: ViewStub,
    val roomContext: RoomContext
) {
    /**
     * Null until the first setBattlingVisible or setMinimizeVisible call; bindSummary skips a
     * widget that is still null.
     */
    var battlingWidget: PkBattlingWidget? = null
    var minimizeWidget: PkBattlingMinimizeWidget? = null

    /**
     * Each old timer is cancelled before its replacement starts, so only one countdown writes to
     * each text view.
     */
    fun bindSummary(summary: PkSummary) {
        battlingWidget?.apply {
            binding.playerView.loadWhenAttached(summary.startUserInfo?.faceImage, false, true)
            binding.normalPlayer.text = summary.startUserInfo?.nickName
            // The start room info rides along as the tag of the starter's name view.
            binding.normalPlayer.tag = summary.startRoomInfo
            binding.evaView.loadWhenAttached(summary.acceptUserInfo?.faceImage, false, true)
            binding.evaPlayer.text = summary.acceptUserInfo?.nickName
            updateProgress(summary.pkProgress)

            // The countdown starts from the remaining time the summary yields at bind time, so
            // each rebind resyncs it.
            val millisecondsLeft = summary.countDownMilliseconds
            presenter?.cancel()
            presenter = CallbackCountDownTimer(millisecondsLeft, binding.tvLeftTime, context, null)
            presenter?.start()
        }
        minimizeWidget?.apply {
            binding.startAvatar.loadWhenAttached(summary.startUserInfo?.faceImage, false, true)
            binding.acceptAvatar.loadWhenAttached(summary.acceptUserInfo?.faceImage, false, true)
            updateScores(summary.pkProgress)
            pkState?.cancel()
            val millisecondsLeft = summary.countDownMilliseconds
            pkState = CountdownTextTimer(millisecondsLeft, binding.tvCountDownPkMinimize, context)
            pkState?.start()
        }
    }

    fun logShowStatus() {
        LogUtil.debug("PkComponent", "set showStatus. 0 -> 0")
    }

    /**
     * The null check keeps the ViewStub from being inflated twice, since a second inflate throws
     * once the stub has left its parent.
     */
    fun setBattlingVisible(visible: Boolean) {
        if (battlingWidget == null) {
            LogUtil.debug("PkComponent", "ensureGiftSvgaViewInit")
            battlingWidget = vsBattlingView.inflate() as? PkBattlingWidget
            battlingWidget?.setOnWidgetClickListener(PkWidgetClickListener(this))
        }
        battlingWidget?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMinimizeVisible(visible: Boolean) {
        if (minimizeWidget == null) {
            LogUtil.debug("PkComponent", "ensureMinimizeViewStubViewInit")
            minimizeWidget = vsBattlingMinimizeView.inflate() as? PkBattlingMinimizeWidget
            // Tapping the minimized widget expands back to the full battling view.
            minimizeWidget?.setOnWidgetClickListener(object : PkBattlingMinimizeWidget.OnWidgetClickListener {
                override fun onClick() {
                    setShowStatus(false)
                }
            })
        }
        minimizeWidget?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * true shows the minimized widget and false shows the full one. Either way, both stubs end up
     * inflated. It then rebinds from summary.value, which may still hold an older value if a
     * postValue has not yet been delivered.
     */
    fun setShowStatus(showStatus: Boolean) {
        if (showStatus) {
            setBattlingVisible(false)
            setMinimizeVisible(true)
        } else {
            setBattlingVisible(true)
            setMinimizeVisible(false)
        }
        logShowStatus()
        getViewModel().summary.value?.let { gameInfo -> bindSummary(gameInfo) }
    }

    /**
     * Scoped to the activity, so the same instance, with its roomId and listener, outlives this
     * fragment's view. It is first resolved in init.
     */
    val viewModel: Lazy<PKViewModel> = fragment.activityViewModels<PKViewModel>()

    fun getViewModel(): PKViewModel = viewModel.value

    init {
        getViewModel().roomId = fragment.roomId
        getViewModel().componentListener = PkComponentListener(this)
        // The first summary load runs one second after construction, on the main thread.
        HandlerThreads.getMainHandler().postDelayed({
            getViewModel().loadPkSummary()
        }, 1000L)
        // Tied to the view lifecycle, so updates stop when the view is destroyed; the null posted
        // at PK end is skipped.
        getViewModel().summary.observe(fragment.viewLifecycleOwner) {
            if (it != null) bindSummary(it)
        }
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Stops both countdowns so they no longer update text views of a destroyed view.
                battlingWidget?.presenter?.cancel()
                minimizeWidget?.pkState?.cancel()
            }
        })
    }
}
