/*
 * Base screen that ties the room-wide event streams and the floating overlay components to each
 * activity's lifecycle. onCreate routes four LiveData streams into RoomEventHandler, told apart by
 * the codes 0 to 3; ChatRoomActivity skips the leave-room and resume-failed streams. onResume sets
 * each component's layout params and then attaches it, and onPause detaches them again, so the
 * paused screen holds none of them. The two dialog fields hold the prompts that RoomEventHandler
 * shows, and onResume also re-posts a priority dialog that is not yet showing.
 */
package app.image

import android.os.Bundle
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity as AppBaseActivity
import app.broadcast.BroadcastBannerComponent
import app.obvania.ObvaNiaCenter
import app.common.util.PictureFileUtils
import app.utils.AppUtils as SelriLioFloatingHolder
import app.elnodex.RoomConveneFloatingView
import app.game.match.MatchGameRoomController
import app.velnevan.MediaVelnevanWatchDog as ScreenUtils
import app.dialog.PriorityDialogScheduler
import app.log.LogUtil
import app.security.ChatRoomAppHolder
import app.media3.RedirectResolver
import app.provider.AppComponentProvider
import app.recycler.RecyclerViewAccessor
import app.gift.anim.SelriLioCrossRoomComponent
import app.belrilor.BelriLorObvaNiaComponent
import app.solnoto.SolnoToObvaNiaComponent
import treasurebox.TreasureBoxObvaNiaComponent
import app.webgame.WebLorneNoComponent
import com.telvilia.appbaseui.dialog.IDialogTrigger
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.telvilia.selmeria.module.room.ChatRoomActivity

abstract class BaseActivity : AppBaseActivity() {
    /**
     * Leave-room prompt set by RoomEventHandler code 2. Its dismiss listener clears it only while
     * it still holds that dialog, and while it is showing no resume-failed prompt is raised.
     */
    var activeDialog: QMUIDialog? = null
    /**
     * Resume-failed prompt. Showing a leave-room prompt dismisses and clears it first.
     */
    var pendingDialog: QMUIDialog? = null

    /** The resume-failed prompt ([pendingDialog]) under the name DialogCallback uses. */
    var alertDialog: QMUIDialog?
        get() = pendingDialog
        set(value) {
            pendingDialog = value
        }

    /** The leave prompt ([activeDialog]) under the name DialogCallback uses. */
    var dialog: QMUIDialog?
        get() = activeDialog
        set(value) {
            activeDialog = value
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each observer is bound to this activity's lifecycle. The code passed to RoomEventHandler
        // picks its branch: 0 opens a room and 1 handles match result codes.
        BackgroundAdapter.openRoomEvent.observe(this, Observer(RoomEventHandler(this, 0)))
        MatchGameRoomController.matchLive.observe(this, Observer(RoomEventHandler(this, 1)))
        // Chat room screens never observe the leave-room and resume-failed streams, so those
        // prompts appear only over other screens.
        if (!(this is ChatRoomActivity)) {
            ScreenUtils.getInstance().inactiveWatcher.leaveRoomEvent.observe(this, Observer(RoomEventHandler(this, 2)))
            ScreenUtils.getInstance().resumeFailedEvent.observe(this, Observer(RoomEventHandler(this, 3)))
        }
    }

    /**
     * Detaches the same components that onResume attaches.
     */
    override fun onPause() {
        super.onPause()
        if (!(this is ChatRoomActivity)) {
            android.support.v4.media.session.a_2.c().detachFromActivity(this)
        }
        PictureFileUtils.getInstance()
        ObvaNiaCenter.bindActivity(this)
        com.google.common.util.concurrent.a_2.i()
        // Creates the shared RoomConveneFloatingView on first use, checking again under the class
        // lock so that racing callers make only one. The !! below depends on this.
        if (RoomConveneFloatingView.current == null) {
            synchronized(RoomConveneFloatingView::class.java) {
                if (RoomConveneFloatingView.current == null) {
                    RoomConveneFloatingView.current = RoomConveneFloatingView()
                }
            }
        }
        RoomConveneFloatingView.current!!.detachFromActivity(this)
        androidx.media3.common.audio.d_2.j().detachFromActivity(this)
        com.facebook.imagepipeline.nativecode.b_2.l().detachFromActivity(this)
        android.support.v4.media.session.a_2.h().detachFromActivity(this)
    }

    override fun onResume() {
        super.onResume()
        // Other screens give each floating component its own layout params. ChatRoomActivity gives
        // all of them ObvaNiaCenter.layoutParams. Params are set before the attach calls
        // below.
        if (!(this is ChatRoomActivity)) {
            android.support.v4.media.session.a_2.c().attachToActivity(this)
            PictureFileUtils.getInstance()
            SelriLioFloatingHolder.getInstance().setLayoutParams(SelriLioCrossRoomComponent.topOffsetLayoutParams)
            RedirectResolver.getSingleton().setLayoutParams(SolnoToObvaNiaComponent.layoutParams3)
            ChatRoomAppHolder.getInstance().setLayoutParams(TreasureBoxObvaNiaComponent.layoutParams4)
            AppComponentProvider.getInstance().setLayoutParams(BelriLorObvaNiaComponent.layoutParams2)
            RecyclerViewAccessor.getInstance().setLayoutParams(WebLorneNoComponent.topLayoutParams)
            androidx.media3.common.audio.d_2.i().setLayoutParams(BroadcastBannerComponent.layoutParams)
        } else {
            PictureFileUtils.getInstance()
            val layoutParams = ObvaNiaCenter.layoutParams
            SelriLioFloatingHolder.getInstance().setLayoutParams(layoutParams)
            RedirectResolver.getSingleton().setLayoutParams(layoutParams)
            ChatRoomAppHolder.getInstance().setLayoutParams(layoutParams)
            AppComponentProvider.getInstance().setLayoutParams(layoutParams)
            RecyclerViewAccessor.getInstance().setLayoutParams(layoutParams)
            androidx.media3.common.audio.d_2.i().setLayoutParams(layoutParams)
        }
        // Attaching happens after the params above are set, so each component is added with the
        // params chosen for this kind of screen.
        PictureFileUtils.getInstance()
        SelriLioFloatingHolder.getInstance().attachToActivity(this)
        RedirectResolver.getSingleton().attachToActivity(this)
        ChatRoomAppHolder.getInstance().attachToActivity(this)
        AppComponentProvider.getInstance().attachToActivity(this)
        RecyclerViewAccessor.getInstance().attachToActivity(this)
        androidx.media3.common.audio.d_2.i().attachToActivity(this)
        com.google.common.util.concurrent.a_2.i()
        if (RoomConveneFloatingView.current == null) {
            synchronized(RoomConveneFloatingView::class.java) {
                if (RoomConveneFloatingView.current == null) {
                    RoomConveneFloatingView.current = RoomConveneFloatingView()
                }
            }
        }
        RoomConveneFloatingView.current!!.attachToActivity(this)
        androidx.media3.common.audio.d_2.j().attachToActivity(this)
        com.facebook.imagepipeline.nativecode.b_2.l().attachToActivity(this)
        android.support.v4.media.session.a_2.h().attachToActivity(this)
        // A current trigger whose priority reports it is not showing is posted again with 0 as the
        // second argument. No trigger, or one already showing, is left alone.
        PriorityDialogScheduler.getInstance().apply {
            val currentDialog = currentTrigger as IDialogTrigger?
            val isShow = currentDialog?.getPriority()?.showing
            LogUtil.debug("PriorityDialogScheduler", "currentDialog:$currentDialog, isShow: $isShow")
            currentDialog?.takeIf { !it.getPriority().showing }?.also {
                postTrigger(it, 0)
            }
        }
    }

    /**
     * Whether the screen picks something (a contact, a relation) for the screen that opened it,
     * rather than showing it; picker screens override both.
     */
    open fun isSelectMode(): Boolean = false

    /**
     * The default ignores the flag, so isSelectMode stays false unless a subclass overrides both.
     */
    open fun setSelectMode(selectMode: Boolean) {
    }
}
