/*
 * Manages the super-winner wheel game dialog inside a chat room. It binds the activity-scoped
 * SolnoToViewModel to the shared MultipleUserGameViewModel and watches game state. Whenever the
 * current game's create type is 1, it shows a single reused SolnoToGameDialog. hasPendingShow
 * blocks repeated shows from the moment of a show until it is cleared again. The dialog's
 * dismissal clears it through dismissListener, and hideGameDialog and the outside-touch handler's
 * confirm action also clear it. When the component was built with a gameType matching the view
 * model's, a show also starts an automatic join behind the host's loading dialog, repeated on
 * later shows until one succeeds.
 */
package com.telvilia.selmeria.module.room.component.game.solnoto

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelLazy
import app.ui.base.BaseActivity
import app.ui.base.showLoadingDialog
import chatroom.JoinListener
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.game.GameComponentInterface
import app.log.LogUtil
import app.room.solnoto.GameEventListener as SolnoToEventHandler
import app.room.solnoto.SolnoToViewModel

private const val TAG = "SolnoToComponent"

/**
 * 超级轮盘的游戏类型
 */
private const val SUPER_WINNER_GAME_TYPE = 1

/**
 * 超级轮盘游戏统一管理组件
 * 负责超级轮盘组件的生命周期管理、游戏状态监听和用户交互处理
 */
class SolnoToComponent(
    private val activity: FragmentActivity,
    private val fragment: ChatRoomFragment,
    roomId: String,
    private val gameType: Int?,
) :
    LifecycleObserver, GameComponentInterface {

    /**
     * Created on the first showGameDialog and kept afterwards, so every later show reuses the same
     * instance.
     */
    @JvmField
    var gameDialog: SolnoToGameDialog? = null

    // 防止重复显示游戏界面
    private var hasPendingShow: Boolean = false
    var joinListener: JoinListener? = null

    /** Run when the user minimizes the game dialog. */
    var gameStateCallback: (() -> Any)? = null

    private val gameViewModel: SolnoToViewModel
        get() = gameViewModelLazy.value

    /**
     * Must stay declared above the init block, which reads gameViewModel. Properties initialize in
     * textual order, so moving this below init would leave the lazy unset when init runs.
     */
    private val gameViewModelLazy = ViewModelLazy(
        SolnoToViewModel::class,
        { activity.viewModelStore },
        { activity.defaultViewModelProviderFactory },
        { activity.defaultViewModelCreationExtras }
    )

    /**
     * Attached to the dialog built in showGameDialog, so each dismissal lets the next show
     * through.
     */
    private val dismissListener: DialogInterface.OnDismissListener = DialogInterface.OnDismissListener {
        setHasPendingShow(false)
    }

    /**
     * Handed to the dialog, which calls it from the minimize button and from onCancel.
     */
    val minimizeCallback: SolnoToGameDialog.OnDialogMinimizeCallback =
        SolnoToMinimizeCallback(this)

    // 自动点击加入时
    private var autoJoinTriggered = false

    val context: Context
        get() = activity

    /** Set once the user's join request for the game went through. */
    var hasJoined = false

    /** True while a join request is under way. */
    private var joinRequesting = false

    fun setRequesting(requesting: Boolean) {
        joinRequesting = requesting
    }

    init {
        val multiUserGameLazy: Lazy<MultipleUserGameViewModel> = ViewModelLazy(
            MultipleUserGameViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        )
        fragment.lifecycle.addObserver(this)
        // Hands the activity-scoped MultipleUserGameViewModel to the wheel view model before any
        // observer is attached.
        gameViewModel.bind(1, 1, multiUserGameLazy.value)

        gameViewModel.liveData.observe(fragment.viewLifecycleOwner) {
            // Branch order matters. A stopped game only resets autoJoinTriggered and does not show
            // the dialog, even when its type is 1. A running game of type 1 shows it. A null value
            // matches neither branch.
            when {
                it?.isGameRunning == false -> {
                    autoJoinTriggered = false
                }

                it?.createInfo?.type == SUPER_WINNER_GAME_TYPE -> {
                    // show super winner game
                    showGameDialog()
                }
            }
        }

        gameViewModel.componentRef = SolnoToEventHandler(this)
    }

    //
    //  Implements for GameComponentInterface
    //  ============================================================================================
    override fun tryHandleGame(): Boolean {
        // Claims the entry only for the super-winner type, showing the dialog. Any other or
        // missing type returns false and leaves the entry unhandled.
        return if (gameViewModel.liveData.value?.createInfo?.type == SUPER_WINNER_GAME_TYPE) {
            showGameDialog()
            true
        } else {
            false
        }
    }

    /**
     * 隐藏游戏对话框
     */
    fun hideGameDialog() {
        LogUtil.info("MultiUserGame", "[SolnoToComponent] hideGameDialog")
        val dialog = gameDialog
        // s0 is called only when isAdded returns true. The pending flag is cleared in every case.
        if (dialog != null && dialog.isAdded) {
            gameDialog?.dismiss()
        }
        setHasPendingShow(false)
    }

    /**
     * 设置待显示状态
     */
    fun setHasPendingShow(b: Boolean) {
        LogUtil.debug(TAG, "set hasPendingShow, pre:$hasPendingShow, new:$b")
        hasPendingShow = b
    }

    /**
     * 显示游戏对话框
     */
    fun showGameDialog() {
        LogUtil.debug(TAG, "showGameDialog")
        // The dismiss, minimize and outside-touch hooks are wired only here, once. The single
        // SolnoToOutsideTouchHandler therefore keeps its handled and enabled flags across shows.
        if (gameDialog == null) {
            gameDialog = SolnoToGameDialog().apply {
                dismissListener = this@SolnoToComponent.dismissListener
                minimizeCallback = this@SolnoToComponent.minimizeCallback
                touchOutsideListener = SolnoToOutsideTouchHandler(this@SolnoToComponent)
            }
        }
        // The same dialog instance is reused. Showing is skipped when isAdded or isStateSaved is true, or while
        // a show is still pending.
        if (gameDialog!!.isAdded || fragment.isStateSaved || hasPendingShow) {
            LogUtil.warn(TAG, "ignore showGameDialog. hasPendingShow:$hasPendingShow")
            return
        }

        // show commits its transaction asynchronously, so isAdded can still be false on an
        // immediate second call. Setting the pending flag right after closes that gap.
        gameDialog?.show(fragment.parentFragmentManager, "SolnoToGameDialog")
        setHasPendingShow(true)

        // 如果游戏类型匹配，自动触发加入逻辑
        if (gameType != null) {
            // Auto-join needs a constructor gameType equal to the view model's current gameType,
            // and no success since the game last stopped. Example: 1 and 1 with autoJoinTriggered
            // false joins. After a success, later shows skip the join until a stopped-game update
            // resets the flag.
            if (gameType == gameViewModel.gameType && !autoJoinTriggered) {
                // 匹配游戏，自动加入
                handleHostActivity(true)
                LogUtil.info(
                    "MultiUserGame",
                    "[SolnoToComponent] checkAutoJoinWhenMatchedGame." +
                            "is matched game, start to join auto. game type:"
                )
                // autoJoinTriggered is set only in the success callback, so a failed join may be
                // tried again on the next show.
                gameViewModel.joinGame(object : SimpleResultCallback {
                    override fun onSuccess() {
                        autoJoinTriggered = true
                        handleHostActivity(false)
                    }

                    override fun onError(code: Int?) {
                        handleHostActivity(false)
                    }
                }, null)
            }
        }
    }

    fun handleHostActivity(isStart: Boolean) {
        var baseActivity = activity
        // Acts only on a BaseActivity that is neither destroyed nor finishing, so a callback that
        // arrives after the screen closes changes nothing.
        if (baseActivity is BaseActivity && !baseActivity.isDestroyed && !baseActivity.isFinishing) {
            if (isStart) {
                baseActivity.showLoadingDialog()
            } else {
                baseActivity.dismissLoading()
            }
        }
    }
}
