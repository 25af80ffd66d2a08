/*
 * Shows the room's text chat in a RecyclerView driven by MessageListAdapter, filtered by a
 * MenuType kept in the shared RoomState msgTypeSetting. Each time the view is created, the
 * fragment builds a fresh adapter. It fills the adapter with roomTextChat's current messages,
 * minus blacklisted ones, and applies the stored filter. It then jumps to the end and registers
 * msgListener, which onDestroyView unregisters. While isVisitHistory is true, scrollToPosition
 * does nothing, and onMessagesUpdated shows the scroll-down button instead of following new
 * messages. lastMsgCount holds the visible count from the last handled update, so only growth
 * counts as new messages. The button handler and gesture detector may arrive before the view
 * exists; both are stored and applied in onViewCreated.
 */
package com.telvilia.selmeria.module.room.component.msg

import app.result.LazyFactory
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.util2.AppUtils
import app.ui.base.BaseFragmentV1
import app.ui.binding.ChatRoomMsgBinding
import app.ui.callbacks.MultiTypeCallback
import app.chatroom.listeners.MessageButtonClickListener
import app.chat3.ChatMsgListener
import app.chat3.ChatRoomMsgViewModel
import app.chat3.ChatRoomStoreSupplier
import app.chat3.MenuType
import app.chat3.MessageListAdapter
import app.log.LogUtil
import app.room.ui.MultiScrollListener
import app.login.LocalUserRepository
import chatroom.message.ChatRoomMessage
import chatroom.message.ChatRoomMessageCenter
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.view.ViewUtils
import roomstate.RoomState

class ChatRoomMsgFragment : BaseFragmentV1<ChatRoomMsgBinding>() {
    var onReady: (() -> Unit)? = null

    private val viewModel: ChatRoomMsgViewModel by LazyFactory.createViewModelLazy(
        this,
        ChatRoomMsgViewModel::class,
        ChatRoomStoreSupplier(this, 0),
        ChatRoomStoreSupplier(this, 1)
    )
    /** The message list's view model, which also carries the reply target chosen for the input bar. */
    val inputViewModel: ChatRoomMsgViewModel
        get() = viewModel
    /**
     * Read once when the fragment is built; selectMsgType writes the chosen key back into this
     * shared object, so a later instance starts with the same filter.
     */
    val msgTypeSetting = RoomState.roomStore.msgTypeSetting
    /**
     * Created in onViewCreated, so every method that reads it except setOnMsgButtonClick needs the
     * view to have been created first, or it throws UninitializedPropertyAccessException.
     */
    lateinit var msgAdapter: MessageListAdapter
    /**
     * Keyed by MenuType.key; selectMsgType jumps to the stored position, and a missing, null or -1
     * entry falls back to the end.
     */
    val positionByType: MutableMap<String, Int?> =
        HashMap()
    /**
     * The JvmName keeps the generated setter from clashing with the explicit setVisitHistory
     * method; assigning the property directly skips that method's log and button hiding.
     */
    @set:JvmName("setVisitHistoryValue") var isVisitHistory = false
    var lastMsgCount = 0
    var scrolledToTarget = false
    var hasPendingScroll = false
    private var gestureDetector: GestureDetector? = null
    private var onMsgButtonClick: MessageButtonClickListener? = null
    private val msgListener: ChatMsgListener = ChatMsgListener(this)
    /**
     * Index in visibleMessages of the newest message aimed at the current user, or -1 when there
     * is none or it was consumed by the unread hint.
     */
    var foundIndex: Int = -1

    /** Run when the filter button is tapped, before the filter menu opens (the input bar hides its keyboard). */
    var onMessageTypeMenuClick: (() -> Unit)? = null

    /** The room screen's message button handler, for a list opened by the input bar (see [setOnMsgButtonClick]). */
    var originServer: MessageButtonClickListener? = null
        set(value) {
            // Setting null clears only this field; a listener already passed to
            // setOnMsgButtonClick stays on the adapter.
            field = value
            if (value != null) setOnMsgButtonClick(value)
        }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChatRoomMsgBinding {
        return ChatRoomMsgBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view gets a new adapter with an empty message list, refilled from roomTextChat
        // further down.
        this.msgAdapter = MessageListAdapter(requireContext())
        // A listener given to setOnMsgButtonClick before the adapter existed is applied here.
        onMsgButtonClick?.let { newListener ->
            this.msgAdapter.messageListener = newListener
        }
        val viewBinding: ChatRoomMsgBinding? = binding
        if (viewBinding != null) {
            viewBinding.msgList.setAdapter(msgAdapter)
            viewBinding.msgList.setLayoutManager(LinearLayoutManager(viewBinding.msgList.getContext()))
            viewBinding.msgList.setHasFixedSize(true)
        }

        val viewBinding2: ChatRoomMsgBinding? = binding
        if (viewBinding2 != null) {
            viewBinding2.msgList.addOnScrollListener(MultiScrollListener(viewBinding2, 3, this))
        }

        val viewBinding3: ChatRoomMsgBinding? = binding
        if (viewBinding3 != null) {
            ViewUtils.setOnSafeClickListener(viewBinding3.scrollDownButton) {
                // The flag is cleared first because scrollToPosition returns early while it is
                // true; lastMsgCount is synced so the next update doesn't count these messages as
                // new, e.g. 40 visible gives lastMsgCount 40 and a smooth scroll to 39.
                isVisitHistory = false
                binding?.scrollDownButton?.setVisibility(View.GONE)
                lastMsgCount = msgAdapter.visibleMessages.size
                scrollToPosition(msgAdapter.visibleMessages.size - 1, true)
            }
        }

        val viewBinding4: ChatRoomMsgBinding? = binding
        if (viewBinding4 != null) {
            val isGameRoom = getActivity() is GameRoomActivity
            // In a game room only the icon is hidden; the stored filter below still applies to the
            // list.
            if (isGameRoom) {
                viewBinding4.ivCurType.setVisibility(View.GONE)
            }
            // A stored key that matches no MenuType, or is null, falls back to ALL.
            val msgType: MenuType =
                MenuType.values().firstOrNull { it.key == msgTypeSetting.typeKey } ?: MenuType.ALL
            viewBinding4.ivCurType.setTag(msgType)
            viewBinding4.ivCurType.setImageResource(msgType.iconRes)
            // Identity comparison: the list is refiltered only when the type really changes.
            if (msgType !== msgAdapter.filter) {
                msgAdapter.filter = msgType
                msgAdapter.applyFilter(msgType)
            }
            ViewUtils.setOnSafeClickListener(viewBinding4.ivCurType) {
                onMessageTypeMenuClick?.invoke()
                // getInstance may return null, in which case the tap only runs
                // onMessageTypeMenuClick and no menu opens.
                val menuPopWindow: MsgMenuPopWindow? = MsgMenuPopWindow.getInstance()
                menuPopWindow?.setOnClickListener(
                    { filterType ->
                        selectMsgType(filterType!!)
                    })
                menuPopWindow?.showAtAnchor(viewBinding4.ivCurType)
            }
        }
        // A detector given before the view existed is applied now, since setGestureDetector only
        // reaches msgList when a binding is present.
        val gd = this.gestureDetector
        if (gd != null) {
            setGestureDetector(gd)
        }
        // messages from blacklisted users are left out
        val messages = viewModel.filterBlacklisted(ChatRoomMessageCenter.roomTextChat.messages)
        msgAdapter.allMessages.addAll(messages)
        // The earlier applyFilter ran before any messages were added, so the filter is applied
        // again now that allMessages is filled.
        msgAdapter.applyFilter(msgAdapter.filter)
        scrollToPosition(msgAdapter.visibleMessages.size - 1, false)
        // Registered only after the existing messages are loaded; onDestroyView unregisters it so
        // updates don't reach a destroyed view.
        ChatRoomMessageCenter.roomTextChat.registerDisplayMsg(msgListener)
        msgAdapter.userClickListener = MultiTypeCallback(11, this)
    }

    fun selectMsgType(msgType: MenuType) {
        val viewBinding: ChatRoomMsgBinding? = binding
        if (viewBinding != null) {
            this.hasPendingScroll = true
            viewBinding.ivCurType.setTag(msgType)
            this.msgTypeSetting.typeKey = msgType.key
            viewBinding.ivCurType.setImageResource(msgType.iconRes)
            if (msgType !== msgAdapter.filter) {
                msgAdapter.filter = msgType
                msgAdapter.applyFilter(msgType)
            }

            val pos: Int? = positionByType.get(msgType.key)
            val msgList = viewBinding.msgList
            // The saved position is used only if it fits the newly filtered list, e.g. a saved 12
            // with 10 visible messages falls back to position 9.
            if (pos != null && pos != -1 && msgAdapter.visibleMessages.size > pos) {
                msgList.scrollToPosition(pos)
                this.scrolledToTarget = true
            } else {
                msgList.scrollToPosition(msgAdapter.visibleMessages.size - 1)
            }
            // The button is hidden because the list was just moved, but isVisitHistory is left as
            // it was.
            viewBinding.scrollDownButton.setVisibility(View.GONE)

            val event = AnalyticsEvent("r_class_screen_click", 7)
            event.putString("type", msgType.key)
            Analytics.logEvent(event)
        }
    }

    fun onMessagesUpdated(
        messages: List<ChatRoomMessage>,
        smoothScroll: Boolean
    ) {
        var msg: ChatRoomMessage? = null
        // Walks from the last message backward and stops at the first one whose selectedUserId
        // equals the current user's id; null ids are skipped, and msg stays null when nothing
        // matches.
        val iterator = messages.listIterator(messages.size)
        while (true) {
            if (iterator.hasPrevious()) {
                val item: ChatRoomMessage = iterator.previous()
                val selectedUserId = item.selectedUserId
                if (selectedUserId == null || selectedUserId != LocalUserRepository.getCurrentUid()) {
                    continue
                } else {
                    msg = item
                }
            }
            break
        }
        if (msg != null) {
            // -1 when the match is not among the visible messages, for example because the current
            // filter hides it; then no hint is shown.
            this.foundIndex = msgAdapter.visibleMessages.indexOf(msg)
            if (this.foundIndex != -1) {
                val viewBinding: ChatRoomMsgBinding? = binding
                if (viewBinding != null) {
                    val msgList = viewBinding.msgList
                    val layoutManager = msgList.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val findViewHolderForAdapterPosition =
                        msgList.findViewHolderForAdapterPosition(lastVisibleItemPosition)
                    // Null when no view holder exists for the last visible position, in which case
                    // the hint is not shown.
                    val itemBottom: Int? = findViewHolderForAdapterPosition?.itemView?.getBottom()
                    if (itemBottom != null) {
                        val dp = 30f
                        val displayMetrics = AppUtils.appContext.resources.displayMetrics
                        // show the hint unless the last item sits more than 30dp below the list
                        if (itemBottom - msgList.getBottom() > -(displayMetrics.densityDpi / 160f * dp + 0.5f).toInt()) {
                            binding?.let { hintBinding ->
                                val unreadHint = hintBinding.unreadHint
                                unreadHint.visibility = View.VISIBLE
                                // The listener reads foundIndex when tapped, so it jumps to the
                                // latest match, then hides the hint and resets the index.
                                ViewUtils.setOnSafeClickListener(unreadHint) {
                                    msgList.scrollToPosition(foundIndex)
                                    binding?.unreadHint?.visibility = View.GONE
                                    foundIndex = -1
                                }
                            }
                        }
                    }
                }
            }
        }
        val size = msgAdapter.visibleMessages.size
        // A count that did not grow, including a drop after refiltering, is only recorded; e.g.
        // going from 50 to 48 stores 48, so a message making it 49 counts as new.
        if (size <= lastMsgCount) {
            lastMsgCount = size
            return
        }
        // While reading history, new messages only reveal the scroll-down button; otherwise the
        // list follows them to the end.
        if (isVisitHistory) {
            binding?.scrollDownButton?.setVisibility(View.VISIBLE)
        } else {
            scrollToPosition(size - 1, smoothScroll)
        }
        lastMsgCount = size
    }

    fun scrollToPosition(position: Int, smooth: Boolean) {
        val viewBinding: ChatRoomMsgBinding? = binding
        if (viewBinding != null) {
            // Keeps incoming messages from pulling a user who is reading older ones back down; the
            // scroll-down button clears the flag before calling this.
            if (isVisitHistory) {
                return
            }
            val msgList = viewBinding.msgList
            if (smooth) {
                msgList.smoothScrollToPosition(position)
            } else {
                msgList.scrollToPosition(position)
            }
        }
    }

    fun setGestureDetector(detector: GestureDetector) {
        gestureDetector = detector
        binding?.let { binding ->
            binding.msgList?.setGestureDetector(detector)
        }
    }

    fun setOnMsgButtonClick(onMsgButtonClick: MessageButtonClickListener) {
        this.onMsgButtonClick = onMsgButtonClick
        // Before onViewCreated the adapter does not exist, so the listener is only stored and
        // applied there.
        if (this::msgAdapter.isInitialized) {
            this.msgAdapter.messageListener = onMsgButtonClick
        }
    }

    /**
     * Shows or hides this list as the input bar (the view [fromId]) closes or opens, so the bottom
     * list and the input's own list never show together.
     */
    fun toVisibleFromInputFrag(fromId: Int, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVisitHistory(visitHistory: Boolean) {
        // Repeating the current value does nothing, so the log records only real changes.
        if (visitHistory == this.isVisitHistory) {
            return
        }
        LogUtil.debug(
            "ChatRoomMsgFragment",
            "isUserVisitHistory changed:" + this.isVisitHistory + " -> " + visitHistory
        )
        this.isVisitHistory = visitHistory
        // Leaving history mode hides the scroll-down button; entering it does not show the button,
        // which appears only on the next growth in onMessagesUpdated.
        if (!this.isVisitHistory) {
            binding?.let { binding ->
                binding.scrollDownButton.setVisibility(View.GONE)
            }
        }
    }

    fun setBannerVisible(height: Int, visible: Boolean) {
        binding?.let { binding ->
            binding.root?.let { bannerLayout ->
                bannerLayout.post({
                    val layoutParams: ViewGroup.LayoutParams? =
                        bannerLayout.getLayoutParams()
                    if (visible) {
                        layoutParams!!.height = height
                        bannerLayout.layoutParams = layoutParams
                    } else {
                        layoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        bannerLayout.layoutParams = layoutParams
                    }
                })
                bannerLayout.setVisibility((if (visible) View.VISIBLE else View.INVISIBLE))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ChatRoomMessageCenter.roomTextChat.unregisterDisplayMsg(msgListener)
    }

    companion object {
        @JvmStatic
        fun isScrolledToEnd(chatRoomMsgMessagePanel: ChatRoomMsgFragment): Boolean {
            val viewBinding: ChatRoomMsgBinding? = chatRoomMsgMessagePanel.binding
            if (viewBinding != null) {
                val layoutManager = viewBinding.msgList.getLayoutManager()
                val lastVisibleItemPosition =
                    (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val msgCount: Int = chatRoomMsgMessagePanel.lastMsgCount
                // Uses lastMsgCount rather than the adapter's current size; true when no message
                // has been counted yet or the last visible position is at or past the last counted
                // one, e.g. with 20 counted, position 19 gives true and 17 gives false, and a null
                // binding gives false.
                if (msgCount <= 0 || lastVisibleItemPosition >= msgCount - 1) {
                    return true
                }
            }
            return false
        }
    }
}
