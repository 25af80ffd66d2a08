/*
 * Runs the game room's bottom bar. Taps on the tool bar icons and the reply layout, and the
 * keyboard's send action, go to GameRoomBottomClickListener, each with its own kind. The input
 * panel opens through setPanelVisible, which shows the reply bar, adds a ChatRoomMsgFragment when
 * none is there and sets panelState. hideMsgPanel removes that fragment, hides the bar and
 * keyboard, and clears the reply preview. toggleChatType moves an open panel between states 1 and
 * 2.
 */
package com.telvilia.selmeria.module.game.room

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.chat3.ReplyUserInfo
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.game.callbacks.FragmentGestureListener
import app.game.callbacks.FragmentViewModelProvider
import app.game.callbacks.GameRoomBottomClickListener
import app.game.callbacks.SeatIconCallback
import app.ui.base.BaseFragmentV1
import app.ui.binding.GameRoomBottomBinding
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import com.telvilia.vgo.R
import keyboard.KeyboardUtils

/**
 * Bottom bar of the game room: the message entry, the gift entry, and the message input panel with
 * its reply preview and the room message list above it.
 */
class GameRoomBottomFragment : BaseFragmentV1<GameRoomBottomBinding>() {

    /**
     * Lazy, so the model is made on first read. Its store comes from FragmentViewModelProvider
     * kind 0 and its factory from kind 1.
     */
    val bottomViewModel: ChatRoomBaseViewModel by createViewModelLazy(
        ChatRoomBaseViewModel::class,
        { FragmentViewModelProvider(this, 0).invoke() as ViewModelStore },
        { defaultViewModelCreationExtras },
        { FragmentViewModelProvider(this, 1).invoke() as ViewModelProvider.Factory },
    )

    /** 0: the input panel is closed; 1: it is open with the keyboard; 2: open without the keyboard. */
    var panelState: Int = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GameRoomBottomBinding =
        GameRoomBottomBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no view binding, no listener is wired.
        val viewBinding = binding ?: return
        viewBinding.toolBar.primaryIcon.setOnClickListener { GameRoomBottomClickListener(this, 0).invoke(it) }
        viewBinding.toolBar.secondaryIcon.setOnClickListener { GameRoomBottomClickListener(this, 1).invoke(it) }
        viewBinding.replyBar.replyLayout.setOnClickListener { GameRoomBottomClickListener(this, 8).invoke(it) }
        // Returning true consumes the send action. Any other IME action returns false and keeps
        // its default handling.
        viewBinding.inputBar.messageInput.setOnEditorActionListener { input, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                GameRoomBottomClickListener(this, 4).invoke(input)
                true
            } else {
                false
            }
        }
    }

    fun findMsgFragment(): ChatRoomMsgFragment? {
        // Checking isAdded first means childFragmentManager is never read while the fragment is
        // detached.
        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(R.id.game_room_msg_container)
            if (fragment is ChatRoomMsgFragment) {
                return fragment
            }
        }
        return null
    }

    /**
     * Opens the input panel ([visible] true) after [delayMillis], or closes it.
     */
    fun setPanelVisible(visible: Boolean, delayMillis: Long = 0L) {
        // This overload always asks for the keyboard.
        setPanelVisible(visible, delayMillis, true)
    }

    private fun setPanelVisible(visible: Boolean, delayMillis: Long, withKeyboard: Boolean) {
        if (!visible) {
            hideMsgPanel()
            return
        }
        val viewBinding = binding ?: return
        viewBinding.replyBar.root.visibility = View.VISIBLE
        // The message list is added at most once per panel. No fragment is added after the state
        // is saved, so the commit cannot run into a saved state.
        if (findMsgFragment() == null && isAdded && !childFragmentManager.isStateSaved) {
            val fragment = ChatRoomMsgFragment()
            // Gestures on the message list are passed to FragmentGestureListener kind 0.
            fragment.setGestureDetector(GestureDetector(requireContext(), FragmentGestureListener(this, 0)))
            childFragmentManager.beginTransaction()
                .add(R.id.game_room_msg_container, fragment, null)
                .commitAllowingStateLoss()
        }
        // The state is 1 even when no keyboard was asked for. showInputPanel corrects this through
        // toggleChatType.
        panelState = 1
        if (withKeyboard) {
            KeyboardUtils.showKeyboard(viewBinding.inputBar.messageInput, delayMillis)
        }
    }

    /**
     * Opens the input panel; without [showKeyboard] it opens with the keyboard down.
     */
    fun showInputPanel(type: Int, showKeyboard: Boolean, animate: Boolean) {
        // Example: with showKeyboard false and animate true, the panel opens with state 1 and no
        // keyboard, so the 300 ms delay goes unused. toggleChatType then sees 1, hides the
        // keyboard and sets 2.
        setPanelVisible(true, if (animate) 300L else 0L, showKeyboard)
        if (!showKeyboard) {
            toggleChatType()
        }
    }

    /**
     * Undoes setPanelVisible in reverse: the message list is removed, the bar and keyboard are
     * hidden, the state goes to 0, and the reply preview is dropped.
     */
    fun hideMsgPanel() {
        val viewBinding = binding ?: return
        val msgFragment = findMsgFragment()
        if (msgFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(msgFragment)
                .commitAllowingStateLoss()
        }
        viewBinding.replyBar.root.visibility = View.GONE
        KeyboardUtils.hideKeyboard(viewBinding.inputBar.messageInput)
        panelState = 0
        clearInputState()
    }

    /**
     * Switches the open panel between the keyboard and no keyboard.
     */
    fun toggleChatType() {
        val viewBinding = binding ?: return
        // Any state other than 1, including 0, shows the keyboard and sets 1.
        if (panelState == 1) {
            KeyboardUtils.hideKeyboard(viewBinding.inputBar.messageInput)
            panelState = 2
        } else {
            KeyboardUtils.showKeyboard(viewBinding.inputBar.messageInput)
            panelState = 1
        }
    }

    /**
     * Drops the reply preview; a mention kept in the field's tag stays.
     */
    fun clearInputState() {
        val replyBar = binding?.replyBar ?: return
        replyBar.replyLayout.visibility = View.GONE
        replyBar.replyName.text = null
        replyBar.replyText.text = null
        // Only a ReplyUserInfo tag is cleared; any other tag object is left as it is.
        if (replyBar.inputField.tag is ReplyUserInfo) {
            replyBar.inputField.tag = null
        }
    }

    fun updateSeatIcons(seatInfo: RoomSeatInfo?) {
        val viewBinding = binding ?: return
        // SeatIconCallback kind 2 draws the seat icons from seatInfo onto this binding.
        SeatIconCallback(viewBinding, 2).invoke(seatInfo)
    }

    companion object {
        @JvmStatic
        fun setPanelVisible(fragment: GameRoomBottomFragment, visible: Boolean, delayMillis: Long, mask: Int) {
            fragment.setPanelVisible(visible, delayMillis)
        }
    }
}
