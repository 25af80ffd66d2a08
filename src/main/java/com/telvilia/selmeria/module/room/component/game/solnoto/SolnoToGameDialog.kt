/*
 * Full-screen dialog fragment showing the super-winner wheel. It fills the wheel from the player
 * list in the activity-scoped SolnoToViewModel and shows the remaining spin and free-help counts
 * from the room state. The host component supplies dismiss, minimize and outside-touch hooks
 * through public properties. These are read only inside the dialog's callbacks, so they need to be
 * set before showing. The minimize button and a cancel report a minimize to the host. Every
 * dismissal clears the room's game-view flag, refreshes the room state and then calls the host's
 * dismiss listener.
 */
package com.telvilia.selmeria.module.room.component.game.solnoto

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import app.chatroom.listeners.ChatRoomBaseViewModel
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameUser
import com.telvilia.selmeria.R
import app.music.RoomControlClickListener
import databinding.SuperWinnerBinding
import roomstate.RoomState
import app.view.setOnSafeClickListener
import app.wheel.ItemData
import app.room.solnoto.SolnoToViewModel
import app.room.solnoto.SolnoToWheelListener

class SolnoToGameDialog : BaseDialogFragment<SuperWinnerBinding>() {
    var dismissListener: DialogInterface.OnDismissListener? = null
    var minimizeCallback: OnDialogMinimizeCallback? = null
    var touchOutsideListener: SolnoToOutsideTouchHandler? = null

    /**
     * The getter's JVM name keeps it apart from the public getSolnoToViewModel() function on the
     * JVM.
     */
    @get:JvmName("solnoToViewModelLazy")
    private val solnoToViewModel: SolnoToViewModel by activityViewModels()

    /**
     * Activity-scoped room view model. This dialog only reads roomStateLive from it.
     */
    private val wheelViewModel: ChatRoomBaseViewModel by activityViewModels()

    fun getSolnoToViewModel(): SolnoToViewModel = solnoToViewModel

    /**
     * Registered in onViewCreated against the view lifecycle, so it goes away with the view.
     */
    private val backPressedCallback = SolnoToBackPressedCallback(this)

    /**
     * 设置轮盘数据
     *
     * @param list 参与者列表，用于轮盘展示
     */
    fun setWheelData(list: List<MultipleUserGameUser>?) {
        // Does nothing while binding is null, which is before the view exists or after it is
        // destroyed. The wheel is reset and rebuilt from scratch on each call, and a null list
        // leaves it empty. Example: two users give two ItemData entries of face and id, in list
        // order.
        binding?.apply {
            this.wheelFortuneView.resetData()
            val items = ArrayList<ItemData>()
            list?.forEach { user ->
                items.add(ItemData(user.userFace, user.userId))
            }
            this.wheelFortuneView.setData(items)
        }
    }

    /**
     * 对话框创建视图时的处理
     * 设置背景遮罩，点击事件处理
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Touch-outside cancel is turned off, and the background mask gets an empty click handler
        // that consumes its taps. Outside taps reach touchOutsideListener through the root view's
        // click handler instead.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.decorView?.findViewById<View>(R.id.view_background_mask)?.setOnSafeClickListener {
            }
        }
    }

    /**
     * 填充对话框绑定类
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SuperWinnerBinding {
        return SuperWinnerBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        // Sets the window to match parent in both directions on every start. Without this, the
        // window keeps the dialog's default size.
        params?.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = this
        }
    }

    /**
     * 视图创建完成后的初始化
     * 设置返回键处理、观察ViewModel数据、初始化轮盘
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.apply {
            // Only a ComponentDialog offers an OnBackPressedDispatcher. Other dialog types get no
            // back handling here.
            if (this is ComponentDialog) {
                this.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
            }
        }
        // Rebuilds the wheel from the playing info's users on every game update.
        solnoToViewModel.liveData.observe(viewLifecycleOwner) {
            setWheelData(it?.playingInfo?.gameUsers)
        }
        wheelViewModel.roomStateLive.observe(viewLifecycleOwner) {
            binding?.apply {
                // A null room state or a missing count sets the text to null, which clears the
                // label.
                tvHelpCount.text = it?.calcItems?.spinsLeft?.let { left ->
                    getString(R.string.game_help_button_with_count, left)
                }

                tvFreeHelpCount.text = it?.calcItems?.freeHelpLeft?.let { left ->
                    getString(R.string.game_free_help_count, left)
                }
            }
        }
        binding?.apply {
            // Minimize dismisses and then notifies the host. Close only dismisses.
            ivMinimizeGame.setOnSafeClickListener {
                dismiss()
                minimizeCallback?.onMinimize()
            }
            ivCloseGame.setOnSafeClickListener {
                dismiss()
            }
            ivHelpGame.setOnSafeClickListener {
            }
            wheelFortuneView.setListener(SolnoToWheelListener(this@SolnoToGameDialog))
            ivRoomControl.setOnClickListener(RoomControlClickListener(this@SolnoToGameDialog))
            // Sends root taps to the outside-touch handler. The lambda returns early when the
            // dialog is already gone.
            root.setOnSafeClickListener { touchOutsideListener?.onTouchOutside(dialog ?: return@setOnSafeClickListener) }
        }
    }

    /**
     * Treats a cancel of the dialog as a minimize.
     */
    override fun onCancel(dialog: DialogInterface) {
        minimizeCallback?.onMinimize()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The game-view flag is cleared and false is posted only if it was set. postValue also works
        // off the main thread. Room state observers are always notified.
        with(RoomState.roomStore) {
            if (roomState.gameViewShown) {
                roomState.gameViewShown = false
                roomState.gameViewShownLiveData.postValue(false)
            }
            roomState.refresh()
        }

        // The host's listener runs last, after the room state is updated. In SolnoToComponent it
        // clears the pending-show flag.
        dismissListener?.onDismiss(dialog)
    }

    // ===================== 内部接口定义 =====================

    /**
     * 点击外部区域的监听器。
     */
    interface OnTouchOutsideListener {
        fun onTouchOutside(dialog: Dialog)
    }

    interface OnDialogMinimizeCallback {
        fun onMinimize()
    }

}
