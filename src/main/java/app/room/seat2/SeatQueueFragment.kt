/*
 * Panel that shows a room's seat queue, with a button to apply for or cancel a queue spot and a
 * clear-queue button. Data flows one way: fetchSeatQueue fills the activity-scoped
 * BackgroundActionCallback, and observers here rebuild the adapter, set the labels and sync
 * containCurrentUserInQueue from what it posts. The refresh button, pull-to-refresh and seat-queue
 * events all go through refreshLayout.autoRefresh, whose listener refetches. The room id is read
 * from RoomState each time, and each action is skipped when it is null.
 */
package app.room.seat2

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.family.credit.MultiTypeAdapter
import app.login.LocalUserRepository
import roomstate.RoomState
import app.seat.SeatsViewModel
import app.ui.dialog.BaseBindingFragment
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.SeatQueueUser
import app.ui.binding.RoomSeatPanelBinding
import kotlinx.coroutines.launch
import app.view.setOnSafeClickListener
import app.view.showOrGone
import app.callback.TargetBinding
import app.chatroom.mute.DispatchCallback
import app.entry.ObserverAdapter
import app.room.role.RoomUserRole

class SeatQueueFragment : BaseBindingFragment<RoomSeatPanelBinding>() {

    // ──────────────────────────────────────────────
    // ViewModel
    // ──────────────────────────────────────────────

    val seatQueueViewModel: BackgroundActionCallback by activityViewModels()

    /**
     * Activity-scoped, so it is the same instance other fragments of the activity use; it supplies
     * the seat lock flag, fairMode and mySeatInfo read below.
     */
    internal val roomViewModel: SeatsViewModel by activityViewModels()

    // ──────────────────────────────────────────────
    // Adapter
    // ──────────────────────────────────────────────

    val seatQueueAdapter = MultiTypeAdapter(3)

    // 首次加载标记
    var isInitialLoad = true

    // ──────────────────────────────────────────────
    // 生命周期
    // ──────────────────────────────────────────────

    override fun getPeekRatio(): Float? = 0.55f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RoomSeatPanelBinding {
        return RoomSeatPanelBinding.inflate(inflater, container, false)
    }

    /**
     * Wires clicks and observers to viewLifecycleOwner, then starts the first queue load last, so
     * every observer is registered before fetched data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ── 刷新按钮
        binding?.ivRefresh?.setOnSafeClickListener {
            // 点击刷新按钮也视为 pull-to-refresh
            binding?.refreshLayout?.autoRefresh()
        }

        // ── RecyclerView + Adapter
        binding?.recyclerView?.apply {
            adapter = seatQueueAdapter
            // 点击队列成员：批准其上麦，成功或失败后刷新列表
            // The row actions (SeatQueueUserAction) read the fragment and binding from the callback.
            seatQueueAdapter.callback = TargetBinding(this@SeatQueueFragment, binding)
            val approveOnTap = { user: SeatQueueUser ->
                val roomId = RoomState.roomStore.roomState.roomId
                if (roomId != null) {
                    lifecycleScope.launch {
                        approveChangeSeat(roomId, user.userId, null) {
                            binding?.refreshLayout?.autoRefresh()
                        }
                    }
                }
            }
        }

        // ── 申请上麦按钮
        binding?.tvBtn?.setOnSafeClickListener {
            // Without a room id the click does nothing.
            val roomId = RoomState.roomStore.roomState.roomId ?: return@setOnSafeClickListener
            lifecycleScope.launch {
                // A null value counts as not queued, so the first click applies. The flag is set
                // by the queue-list observer, so it reflects the last fetched list.
                val hasApplied = seatQueueViewModel.containCurrentUserInQueue.value == true
                if (hasApplied) {
                    // Both callbacks are empty, so neither call refetches the list here.
                    cancelChangeSeat(roomId) {}
                } else {
                    applyChangeSeat(roomId) {}
                }
            }
        }

        // ── 清空排队按钮
        binding?.tvClearQueue?.setOnSafeClickListener {
            val roomId = RoomState.roomStore.roomState.roomId ?: return@setOnSafeClickListener
            lifecycleScope.launch {
                // Reuses approveChangeSeat with a fixed user id and the name "0", so that
                // function's toasts, including those that format the name, also appear here; the
                // callback is empty.
                approveChangeSeat(roomId, 99999L, "0") {}
            }
        }

        // ── 下拉刷新 → 重新拉取队列
        binding?.refreshLayout?.setOnRefreshListener { layout ->
            RoomState.roomStore.roomState.roomId?.let { roomId ->
                seatQueueViewModel.viewModelScope.launch {
                    // Runs in the ViewModel's scope, so the fetch carries on if the view goes
                    // away. finishRefresh is passed as onFinished, which fetchSeatQueue calls on
                    // success and failure alike.
                    fetchSeatQueue(roomId, seatQueueViewModel) { layout.finishRefresh() }
                }
            }
        }

        // ────────────────────────────────────────
        // 数据监听
        // ────────────────────────────────────────

        // 1. 队列列表更新
        seatQueueViewModel.queueLiveData.observe(viewLifecycleOwner) { list ->
            val existCurrentUser = containsCurrentUser(list)

            // 同步队列状态
            seatQueueViewModel.containCurrentUserInQueue.value = existCurrentUser
            // Both the flag and the queue visibility follow whether the current uid appears in the
            // list.
            seatQueueViewModel.setQueueVisible(existCurrentUser)

            // Rows are built as typed FeedAnalytics: type 1 first, one type 3 per user with its
            // 1-based position, and type 2 after the users only when there are any. Two users give
            // [1, 3(1,u1), 3(2,u2), 2], and an empty or null list gives [1]. The private setList
            // below keeps only the type-3 rows.
            seatQueueAdapter.setList(
                buildList {
                    add(FeedAnalytics(1, Unit))
                    if (!list.isNullOrEmpty()) {
                        list.forEachIndexed { index, seatQueueUser ->
                            add(FeedAnalytics(3, Pair(index + 1, seatQueueUser)))
                        }
                        add(FeedAnalytics(2, Unit))
                    }
                }
            )
        }

        // 2. 清空按钮文字 & 可见性
        roomViewModel.micSeatLockData.observe(viewLifecycleOwner) { isLocked ->
            val adminActions = RoomState.roomStore.roomState.roomSettingLiveData.value
            // True only when the seat is not locked and room settings are loaded. A null or false
            // isLocked with settings present gives true; a true isLocked or missing settings gives
            // false.
            val isOpEnable = isLocked != true && adminActions != null
            val context = requireContext()
            val tvClearQueue = binding?.tvClearQueue
            // Policy 4 decides by fairMode, policies 1, 2 and 3 hide the button, and any other
            // value, null included, shows it only when isOpEnable.
            when (RoomState.roomStore.roomState.roomSettingLiveData.value?.queueOperatorPolicy) {
                4 -> {
                    when (roomViewModel.fairMode) {
                        // In mode 0, visibility, opacity and a red or gray background all follow
                        // isOpEnable.
                        0 -> {
                            tvClearQueue?.showOrGone(isOpEnable)
                            tvClearQueue?.text = context.getString(R.string.room_op_queue_clear_all)
                            tvClearQueue?.alpha = if (isOpEnable) 1.0f else 0.5f
                            tvClearQueue?.setBackgroundResource(
                                if (isOpEnable) R.drawable.bg_gift_tab_red_radius_8 else R.drawable.bg_gift_tab_gray_radius_8
                            )
                        }
                        // Modes 1 and 2 always show the button at full opacity; the red background
                        // depends on the policy, which is read again here, and on the lock.
                        1, 2 -> {
                            tvClearQueue?.showOrGone(true)
                            val operatorType = RoomState.roomStore.roomState.roomSettingLiveData.value
                            tvClearQueue?.alpha = 1.0f
                            tvClearQueue?.text = context.getString(R.string.room_op_queue_clear_all)
                            if (operatorType?.queueOperatorPolicy == 2 && isLocked != true) {
                                tvClearQueue?.setBackgroundResource(R.drawable.bg_gift_tab_red_radius_8)
                            } else {
                                tvClearQueue?.setBackgroundResource(R.drawable.bg_gift_tab_gray_radius_8)
                            }
                        }
                        3 -> {
                            tvClearQueue?.visibility = View.GONE
                            tvClearQueue?.alpha = 1.0f
                            tvClearQueue?.setBackgroundResource(R.drawable.bg_gift_tab_gray_radius_8)
                            tvClearQueue?.showOrGone(false)
                        }
                        else -> {
                            tvClearQueue?.visibility = View.GONE
                            tvClearQueue?.alpha = 1.0f
                            tvClearQueue?.setBackgroundResource(R.drawable.bg_gift_tab_gray_radius_8)
                            tvClearQueue?.showOrGone(false)
                        }
                    }
                }
                1, 3, 2 -> {
                    tvClearQueue?.visibility = View.GONE
                    tvClearQueue?.alpha = 1.0f
                    tvClearQueue?.setBackgroundResource(R.drawable.bg_gift_tab_gray_radius_8)
                    tvClearQueue?.showOrGone(false)
                }
                else -> {
                    tvClearQueue?.visibility = View.GONE
                    tvClearQueue?.alpha = 1.0f
                    tvClearQueue?.setBackgroundResource(R.drawable.bg_gift_tab_gray_radius_8)
                    // isOpEnable already requires settings, so this shows the button exactly when
                    // settings exist and the seat is not locked.
                    tvClearQueue?.showOrGone(adminActions != null && isOpEnable)
                }
            }
        }

        // 3. 房间设置变化
        RoomState.roomStore.roomState.roomSettingLiveData.observe(viewLifecycleOwner) {
        }

        // 4. 申请上麦 / 取消按钮状态
        seatQueueViewModel.queueStateLiveData.observe(viewLifecycleOwner) {
            // The label follows queueStateLiveData's isInQueue, while the apply button's click
            // handler decides from containCurrentUserInQueue; the two values are set in different
            // places.
            binding?.tvBtn?.text = when {
                it.isInQueue -> getString(R.string.rc_cancel_btn)
                else -> getString(R.string.room_seat_btn_apply)
            }
        }

        // The panel as the user's role shows it (the owner and admins manage the queue), the list with its
        // count, the button as the user's seat and the queue's fill allow, and the list again on a queue notice.
        val role = RoomUserRole(RoomState.roomStore.roomState.isRoomOwner == true, RoomState.roomStore.roomState.isRoomAdmin)
        SeatStateHandler(this, 1).invoke(role)
        seatQueueViewModel.queueLiveData.observe(viewLifecycleOwner, ObserverAdapter(24, DispatchCallback(this, 10, role)))
        roomViewModel.mySeatInfo.observe(viewLifecycleOwner, ObserverAdapter(24, SeatStateHandler(this, 0)))
        seatQueueViewModel.isFullMutableLiveData.observe(viewLifecycleOwner, ObserverAdapter(24, SeatStateHandler(this, 2)))
        // Each queue event goes through the pull-to-refresh listener, which refetches the list.
        RoomState.roomStore.roomState.seatQueueEventLiveData.observe(viewLifecycleOwner) { binding?.refreshLayout?.autoRefresh() }

        // 5. 初始加载队列数据
        RoomState.roomStore.roomState.roomId?.let { roomId ->
            seatQueueViewModel.viewModelScope.launch {
                // No onFinished is passed, so this load does not touch the refresh layout. Without
                // a room id no fetch runs, and the common_network_unavailable toast is shown
                // instead.
                fetchSeatQueue(roomId, seatQueueViewModel, null)
            }
        } ?: AppUtils.postShortToastRes(R.string.common_network_unavailable)
    }

    // ──────────────────────────────────────────────
    // 工具方法
    // ──────────────────────────────────────────────

    companion object {
        /**
         * 判断当前用户是否在队列中
         */
        fun containsCurrentUser(list: List<SeatQueueUser>?): Boolean {
            // A null list gives false, because the result of any is compared with true.
            return list?.any { it.userId == LocalUserRepository.getCurrentUid() } == true
        }
    }
}

/**
 * Shows the queue [rows]: the seat-queue adapter draws user rows only, so the header and footer rows
 * are left out and each user row gives its SeatQueueUser.
 */
private fun MultiTypeAdapter.setList(rows: List<FeedAnalytics>) {
    // The Pair cast holds because only type-3 rows carry a Pair; the position in its first slot is
    // dropped here.
    setItems(rows.filter { it.type == 3 }.map { (it.data as Pair<*, *>).second })
}
