/*
 * Drives a room's PK score bar and per-seat score displays from room notifications and
 * activity-scoped ViewModels. On construction it registers for type-1 room messages, starts
 * loading PK state, and observes PK data so the mask and bar views are inflated from their
 * ViewStubs once data appears. Each incoming score message must match the current room and carry a
 * newer server timestamp. Only then does updateScores write the scores and post LayoutOffsetTask
 * and SeatUpdateTask jobs that move the bars and indicator. lastTimestamp, viewsBound and pkViews
 * are the state these paths share.
 */
package app.calculator

import com.telvilia.vgo.R
import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountManageBinding
import app.chatroom.calculator.TaggedCallback
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.log.LogUtil
import progress.ProgressCalculator
import app.seat.SeatGridAdapter
import app.ui.anim.CallbackCountDownTimer
import views.ViewLookup
import chatroom.message.ChatRoomMessageCenter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.model.seats.seatnotify.data.ChangeSeatNotify
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import com.telvilia.widget.widget.anim.NumberAnimTextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Construct this only after the fragment's view exists, because init reads viewLifecycleOwner,
 * which throws IllegalStateException without a view. The fragment must also be attached, because
 * the ViewModel producers call requireActivity.
 */
class SeatsCalculatorWrapper(
    val context: Context,
    val fragment: Fragment,
    val gridView: RecyclerView,
    val seatAdapter: SeatGridAdapter,
    // 遮罩 ViewStub
    val viewStubMask: ViewStub,
    // PK 进度条容器 ViewStub
    val viewStubContainer: ViewStub
) : RoomNotifyMsgListener {
    // RegProfileViewModel：PK 数据 (pkTeamList, pkScore, summary)
    val regProfileViewModel by fragment.createViewModelLazy(
        RegProfileViewModel::class,
        storeProducer = ViewModelSupplier(0, fragment) as () -> ViewModelStore,
        factoryProducer = ViewModelSupplier(1, fragment) as () -> ViewModelProvider.Factory
    )

    // ChatRoomBaseViewModel：当前房间 ID
    val chatRoomViewModel by fragment.createViewModelLazy(
        ChatRoomBaseViewModel::class,
        storeProducer = ViewModelSupplier(2, fragment) as () -> ViewModelStore,
        factoryProducer = ViewModelSupplier(3, fragment) as () -> ViewModelProvider.Factory
    )

    // The room's calculator model (activity scope, shared with the summary dialogs): the running
    // flag, the summary and the end events that CalculatorEventObserver kinds 0, 1 and 2 read.
    val viewModel: Lazy<CalculatorViewModel> = fragment.createViewModelLazy(
        CalculatorViewModel::class,
        storeProducer = ViewModelSupplier(4, fragment) as () -> ViewModelStore,
        factoryProducer = ViewModelSupplier(5, fragment) as () -> ViewModelProvider.Factory
    )

    // The same activity-scoped room model as chatRoomViewModel, as the Lazy the observer reads.
    val sharedViewModel: Lazy<ChatRoomBaseViewModel> = lazy { chatRoomViewModel }

    // 防重放 — onReceiveMsg 中 serverTimestamp 单调递增检查
    var lastTimestamp: Long = 0L

    // CallbackCountDownTimer 实例
    var pkState: CallbackCountDownTimer? = null

    /**
     * Guards bindViews, because a ViewStub throws IllegalStateException if it is inflated a second
     * time.
     */
    var viewsBound = false  // 遮罩与 PK 进度条视图是否已绑定
    /**
     * Null until bindViews succeeds; while it is null, updateScores skips every text and bar
     * update.
     */
    var pkViews: AccountManageBinding? = null  // 绑定的 PK 进度条视图
    var maskBinding: TaggedCallback? = null     // 绑定的遮罩视图

    init {
        // 注册房间消息监听（类型 1）
        ChatRoomMessageCenter.registry.addTypeNotifyListener(1, this)
        // 获取当前房间 ID 并加载 PK 状态
        val vm = regProfileViewModel
        // The room ID is copied into the PK ViewModel. When it is null the PK load below is
        // skipped, but the observers are still attached.
        val roomId = chatRoomViewModel.chatRoomLogic.roomId
        vm.roomId = roomId
        if (roomId != null) {
            // Loading runs in the ViewModel's scope, which is cancelled when that activity-scoped
            // ViewModel is cleared, not when this view goes away.
            vm.viewModelScope.launch { vm.loadPkInfo(roomId) }
        }
        // 监听 PK 数据变化 — 有数据时 inflate ViewStub
        vm.pkTeamList.observe(fragment.viewLifecycleOwner) { if (it != null) bindViews() }
        vm.pkScore.observe(fragment.viewLifecycleOwner) { if (it != null) bindViews() }
        vm.summary.observe(fragment.viewLifecycleOwner) { if (it != null) bindViews() }
        // The room's calculator: its events are this room's; the running flag, summary and end events reach the seats.
        viewModel.value.roomId = roomId
        // These observers follow the view lifecycle, so they stop receiving updates once the
        // fragment's view is destroyed.
        viewModel.value.running.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(CalculatorEventObserver(this, 0)))
        viewModel.value.summary.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(CalculatorEventObserver(this, 1)))
        viewModel.value.event.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(CalculatorEventObserver(this, 2)))
    }

    /** 确保遮罩与 PK 进度条视图已从 ViewStub inflate 并绑定 */
    fun bindViews() {
        // Returns at once after a successful bind. All callers go through this check: the three PK
        // observers and onReceiveMsg.
        if (viewsBound) return
        // 绑定遮罩
        val maskRoot = viewStubMask.inflate() ?: throw NullPointerException("rootView")
        maskBinding = TaggedCallback(24, maskRoot as FrameLayout)
        // 绑定 PK 进度条视图，缺少必需子视图时抛出异常
        val root = viewStubContainer.inflate()
        // id is set before each lookup, so the exception below names the first required child that
        // is missing.
        var id = 2131362556
        if ((ViewLookup.findChildViewById(2131362556, root) as FrameLayout?) != null) {
            id = 2131363795
            val firstBar = ViewLookup.findChildViewById<View>(2131363795, root)
            if (firstBar != null) {
                id = 2131363799
                val secondBar = ViewLookup.findChildViewById<View>(2131363799, root)
                if (secondBar != null) {
                    id = 2131363891
                    val layout = ViewLookup.findChildViewById(2131363891, root) as RelativeLayout?
                    if (layout != null) {
                        id = 2131364217
                        val svga = ViewLookup.findChildViewById(2131364217, root) as SvgaImageViewRes?
                        if (svga != null) {
                            id = 2131364499
                            val firstText = ViewLookup.findChildViewById(2131364499, root) as TextView?
                            if (firstText != null) {
                                id = 2131364797
                                val secondText = ViewLookup.findChildViewById(2131364797, root) as TextView?
                                if (secondText != null) {
                                    id = 2131365009
                                    val thirdText = ViewLookup.findChildViewById(2131365009, root) as TextView?
                                    if (thirdText != null) {
                                        pkViews = AccountManageBinding(root as RelativeLayout, firstBar, secondBar, layout,
                                            svga, firstText, secondText, thirdText, 3)
                                        viewsBound = true
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child is null; the numeric ID is turned into its
        // resource name for the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // ── RoomNotifyMsgListener 接口回调 ──
    override fun onReceiveMsg(i: Int, s: String?, s1: String?) {
        // A null message body is dropped without logging.
        s1 ?: return
        try {
            // 校验 groupId 是否匹配当前房间
            if (s!! != chatRoomViewModel.chatRoomLogic.roomId) {
                // Messages for another group are logged and dropped. s must be non-null, because
                // the !! above throws otherwise.
                LogUtil.logError("SeatsCalculatorWrapper", "onReceiveMsg groupId is not match cur roomId, groupId:$s, curRoomId:${chatRoomViewModel.chatRoomLogic.roomId}")
                return
            }
            // 反序列化消息体为 ChangeSeatNotify
            val msg = Gson().fromJson(s1, ChangeSeatNotify::class.java)
            // 过滤过期消息（防重放 + 时序保护）
            if (msg.serverTimestamp <= lastTimestamp) {
                // Timestamps must strictly increase. With lastTimestamp 100, a message stamped 100
                // is dropped and one stamped 101 passes.
                LogUtil.warn("SeatsCalculatorWrapper", "serverTimestamp has expired")
                return
            }
            // 校验分数有效性（-1 表示无效分数，不处理）
            if (msg.team1Score != -1L && msg.team2Score != -1L) {
                // Binding first makes pkViews non-null, so this same message already updates the
                // score texts and bars.
                bindViews()  // 首次收到数据时绑定视图
                // lastTimestamp advances only when both scores are valid. With last 100, a message
                // at 105 carrying -1 leaves it at 100, so a valid message at 103 is still
                // accepted.
                lastTimestamp = msg.serverTimestamp
                updateScores(msg.team1Score, msg.team2Score)
            }
        } catch (e: JsonSyntaxException) {
            // Only malformed JSON is caught here; any other exception reaches the caller.
            androidx.privacysandbox.ads.adservices.java.internal.a_2.t("onReceiveMsg exception:", e.message, "SeatsCalculatorWrapper")
        }
    }

    /** 更新指定用户的麦位分数显示（动画 + 徽章） */
    fun updateSeatScore(l1: Long, l2: Long, l3: Long, z: Boolean, l4: Long?) {
        // l1 selects the seat's user. The method returns quietly if that user has no seat or the
        // grid has no child at the seat's index.
        val seatInfo = seatAdapter.findSeatByUser(0, l1) ?: return
        val pos = seatInfo.seatIndex
        val holder = gridView.getChildAt(pos) ?: return
        val numberTextView = holder.findViewById<NumberAnimTextView>(R.id.tvNumber)
        // z 为 true 时从 l2 动画到 l3，否则直接显示 l3
        if (z) {
            NumberFormatter.animateCount(numberTextView!!, l2, l3)
        } else {
            NumberFormatter.setCount(numberTextView!!, l3)
        }
        val g = holder.findViewById<ImageView>(R.id.ivExchange)
        // l4 may be null and is passed on as is. Both ID lookups above must succeed, because !!
        // throws if either view is missing from the seat view.
        NumberFormatter.applyCharmBadge(g!!, numberTextView, l4)
    }

    /** 更新 PK 进度条数字与位置 */
    fun updateScores(l1: Long, l2: Long) {
        // 设置两边分数文本
        pkViews?.let { it.team1ScoreText.text = l1.toString() }
        pkViews?.let { it.team2ScoreText.text = l2.toString() }
        // 根据双方分数计算 PK 进度条比例
        val percent = ProgressCalculator.percent(l1, l2)
        // RTL 时镜像翻转进度条位置
        pkViews?.let { v ->
            val offset = Ref.IntRef()
            // Both posted tasks share this IntRef and read its value when they run.
            offset.element = percent
            val isRtl = fragment.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val bar1 = v.endBar; val bar2 = v.startBar
            if (isRtl) {
                // RTL mirrors the split: 30 percent becomes 70.
                offset.element = 100 - offset.element
                // In RTL, startBar begins at the split x and endBar ends there. In LTR below,
                // endBar begins there and startBar ends there, so the bars swap sides.
                bar2.post(LayoutOffsetTask(v, offset, bar2, 0))
                bar1.post(LayoutOffsetTask(v, offset, bar1, 1))
            } else {
                bar1.post(LayoutOffsetTask(v, offset, bar1, 2))
                bar2.post(LayoutOffsetTask(v, offset, bar2, 3))
            }
        }
        // 更新 VS 指示器位置
        val p = ProgressCalculator.percent(l1, l2)
        // Posted to the container so the margin uses the container's width as measured when the
        // task runs.
        pkViews?.let { v -> (v.container).post(SeatUpdateTask(v, p, 0)) }
    }
}
