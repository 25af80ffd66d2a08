package com.telvilia.selmeria.module.game.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.adapter.SwitchedFunction2
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.game.callbacks.GameRoomExitListener
import app.game.callbacks.GameRoomLifecycleCollector
import app.game.match.MatchGameRoomController
import app.image.BaseActivity
import app.ui.binding.GameRoomActivityBinding
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.selmeria.module.room.component.widget.RoomExitWidget
import com.telvilia.vgo.R
import kotlinx.coroutines.launch
import roomstate.RoomState

/**
 * The game room screen. It is opened with the "roomId" extra (absent while a match is still being
 * looked for), shows the game package download progress, and hosts [GameRoomFragment].
 */
class GameRoomActivity : BaseActivity() {

    val roomViewModel: ChatRoomBaseViewModel by viewModels()

    lateinit var binding: GameRoomActivityBinding

    /** Room being shown: the launch's "roomId", or the room a match joined. */
    var roomId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GameRoomActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A match found before this screen was made is the room the match controller recorded.
        roomId = intent?.getStringExtra("roomId") ?: MatchGameRoomController.currentRoomId
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitWidget()
            }
        })
        matchedJoinRoomCallback = { matchedRoomId ->
            roomId = matchedRoomId
            enterRoom(matchedRoomId)
        }
        onFinishCallback = {
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }
        // The download progress is followed only for a launch that names the game package.
        val packageId = intent?.getLongExtra("packageId", -1L) ?: -1L
        if (packageId != -1L) {
            lifecycleScope.launch { GameRoomLifecycleCollector(packageId, this@GameRoomActivity).collect() }
        } else {
            showMatching()
        }
        roomId?.takeIf { it.isNotEmpty() }?.let { enterRoom(it) }
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.game_room_container, GameRoomFragment(), null)
            }
        }
    }

    /**
     * Shows room [id] and joins it; the join's outcome goes to the game room's join-result callback,
     * which marks the room joined or reports the failure.
     */
    fun enterRoom(id: String) {
        roomViewModel.enterRoom(id)
        RoomState.roomStore.joinRoom(id, intent?.getStringExtra("source"), null, null, null, null, SwitchedFunction2(11, this))
    }

    /**
     * The game package is ready: the download progress gives way to the room.
     */
    fun showMatching() {
        binding.panelView.visibility = View.GONE
        binding.stubEnd.visibility = View.GONE
    }

    /**
     * Back asks first: the exit widget over the room, whose exit quits the match and closes the
     * screen (GameRoomExitListener); Back while it shows closes it.
     */
    fun showExitWidget() {
        if (supportFragmentManager.findFragmentByTag(EXIT_WIDGET) != null) {
            supportFragmentManager.popBackStack()
            return
        }
        val widget = RoomExitWidget()
        // A game room has no minimizing and no report of its own.
        widget.arguments = bundleOf("isRoomOwner" to true, "hideMini" to true)
        widget.listener = GameRoomExitListener(this)
        supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .add(android.R.id.content, widget, EXIT_WIDGET)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        matchedJoinRoomCallback = null
        onFinishCallback = null
    }

    companion object {
        const val EXIT_WIDGET = "GameRoomExitWidget"

        /** Called with the room id once the match controller has placed the user in a room. */
        @JvmStatic
        var matchedJoinRoomCallback: ((String) -> Unit)? = null

        /** Closes the open game room; the match controller calls it when a match is quit. */
        @JvmStatic
        var onFinishCallback: (() -> Unit)? = null

        /**
         * Starts matching [game] in its default mode (the mode whose fee is marked default, else
         * the first) and opens the game room screen, which waits for the match.
         */
        @JvmStatic
        fun startMatch(context: Context, game: MultipleUserGameSimpleDefinition) {
            val fees = game.modeGameCurrencyFees.orEmpty()
            val mode = (fees.firstOrNull { it.default } ?: fees.firstOrNull())?.modeType ?: 1
            MatchGameRoomController.startMatch(game, mode)
            context.startActivity(Intent(context, GameRoomActivity::class.java))
        }

        /**
         * The exit widget's exit: leaves the room's game, quits the match and closes the screen.
         */
        @JvmStatic
        fun handleBackPress(activity: GameRoomActivity) {
            activity.viewModels<MultipleUserGameViewModel>().value.userExit()
            MatchGameRoomController.quitMatch(true)
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }
}
