/*
 * Shows a full-width confirmation dialog that offers to move to a room where a game is being
 * prepared, filled from gameInfo, which the caller sets before showing it. onCreateView inflates
 * the layout, checks that each required child view is present, and keeps them in a binding field.
 * onViewCreated then reads gameInfo, wires the close, not-receive and go clicks, and fills the
 * avatar, room name, short id and game icon. If gameInfo is still null when the view is created,
 * the dialog dismisses itself at once.
 */
package app.chatroom.preparinggame

import com.telvilia.vgo.R
import app.dispatch.CommonActionLambda
import android.graphics.Color
import views.ViewLookup
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.telvilia.selmeria.module.room.ChatRoomActivity
import app.binding2.PreparingGameConfirmDialogBinding
import app.chatroom.listeners.DialogCallback
import com.telvilia.chatroom.repository.game.proto.PreparingGameInfo
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import roomstate.RoomState
import app.view.ViewUtils

/**
 * 房间匹配游戏弹框
 */

class PreparingGameDialog : DialogFragment() {

    /**
     * Set only by onCreateView after every required child view was found; onViewCreated returns
     * early if it is still null.
     */
    private var binding: PreparingGameConfirmDialogBinding?= null

    /**
     * Must be assigned before the dialog's view is created, because onViewCreated reads it once
     * and dismisses the dialog without wiring any views when it is null.
     */
    var gameInfo: PreparingGameInfo?= null

    /** Run when the user chooses not to receive these game recommendations. */
    var notReceiveCallback: CommonActionLambda? = null

    var callback: DialogCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window background transparent and full width so only the inflated layout draws
        // the dialog frame; dialog is used as it stands.
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setBackgroundColor(Color.TRANSPARENT)
                val lp = attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes = lp
            }
        }

        val view = inflater.inflate(
            R.layout.m_room_preparing_game_confirm_dialog, container, false
        )

        // 逐个查找必需的子 View，缺失时报出对应的资源名
        var missingId = 2131361952
        // Each lookup's ID is stored in missingId before the lookup runs, so a null result leaves
        // the block with missingId naming the absent view; only when every lookup succeeds does
        // the block return the layout from onCreateView.
        run {
            val background = ViewLookup.findChildViewById(2131361952, view) ?: return@run
            missingId = 2131362896
            val ivClose = ViewLookup.findChildViewById(2131362896, view) as ImageView? ?: return@run
            missingId = 2131363710
            val tvRoomName = ViewLookup.findChildViewById(2131363710, view) as TextView? ?: return@run
            missingId = 2131364113
            val tvGo = ViewLookup.findChildViewById(2131364113, view) as TextView? ?: return@run
            missingId = 2131364348
            ViewLookup.findChildViewById(2131364348, view) as TextView? ?: return@run
            missingId = 2131364378
            val tvNotReceive = ViewLookup.findChildViewById(2131364378, view) as TextView? ?: return@run
            missingId = 2131364401
            val tvRoomId = ViewLookup.findChildViewById(2131364401, view) as TextView? ?: return@run
            missingId = 2131365389
            val avatar = ViewLookup.findChildViewById(2131365389, view) as VAvatar? ?: return@run
            missingId = 2131365391
            val ivGameIcon = ViewLookup.findChildViewById(2131365391, view) as VImageView? ?: return@run

            // The inflated root is cast to ConstraintLayout, so a layout with another root type
            // throws ClassCastException here.
            val layout = view as ConstraintLayout
            binding = PreparingGameConfirmDialogBinding(
                layout, background, ivClose, tvRoomName, tvGo,
                tvNotReceive, tvRoomId, avatar, ivGameIcon, 4
            )
            return layout
        }
        // Reached only when a lookup returned null, and the message names the first missing view;
        // for example, if the third lookup fails, missingId still holds the third ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without gameInfo there is nothing to display, so the dialog dismisses and returns before
        // any click listener is set.
        val info = gameInfo ?: kotlin.run {
            dismiss()
            return
        }

        val binding = binding ?:return

        ViewUtils.setOnSafeClickListener(binding.ivClose as ImageView) {
            dismiss()
        }

        ViewUtils.setOnSafeClickListener(binding.tvNotReceive as TextView) {
            dismiss()
        }

        // Asks the hosting ChatRoomActivity to switch rooms, passing the target room id (0 when
        // absent), the current room id from RoomState and a source tag; with any other host
        // activity the call is skipped, but the dialog still dismisses.
        ViewUtils.setOnSafeClickListener(binding.tvGo as TextView) {
            (requireActivity() as? ChatRoomActivity) ?.room_handleChangeRoom(
                newRoomId = info.roomId ?: 0,
                preRoomId = RoomState.roomStore.roomState.roomInfo?.roomId,
                from = "preparing_game_dialog"
            )
            dismiss()
        }

        // Copies the gameInfo fields into the views; a null short id shows only the "ID: " prefix
        // because orEmpty replaces null before formatting.
        binding.bindRoomInfo(
            roomFaceUrl = info.roomFaceUrl,
            roomName = info.roomName,
            roomShortId = info.roomShortId,
            gameIconUrl = info.gameIconUrl,
        )
    }

    /**
     * 完全用的 binding 属性
     */
    private fun PreparingGameConfirmDialogBinding.bindRoomInfo(
        roomFaceUrl: String?,
        roomName: String?,
        roomShortId: String?,
        gameIconUrl: String?
    ) {
        // 设置房间logo
        (avatar as VAvatar).apply {
            loadWhenAttached(roomFaceUrl, false, true)
        }

        // 设置房间名字
        (tvRoomName as TextView).text = roomName

        // 设置房间短id
        (tvRoomId as TextView).text = "ID: ${roomShortId.orEmpty()}"

        // 游戏icon
        (ivGameIcon as VImageView).setImageURI(gameIconUrl)
    }
}
