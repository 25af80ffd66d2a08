/*
 * Applies music player updates to the room music component's views, and handles the play/pause tap
 * by pausing, opening the playlist picker, or resuming. Each instance is bound to one component
 * and one kind, and every call goes to that kind's branch. Most view updates go through the
 * component's nullable bindings with safe calls, so updates that arrive before those views exist
 * change nothing.
 */
package app.music

import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import analytics.Analytics
import app.chatroom.ui.MusicPlayListDialogFragment
import app.log.LogUtil
import app.music2.MusicPlayerManager
import roomstate.RoomState
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent

/**
 * One callback class serves several observers; kind picks the branch and fixes the runtime type
 * expected in the argument (Int status, Int mode, RoomSeatInfo, Long progress, or Int volume).
 */
class RoomMusicPlayerCallback(val component: RoomMusicPlayerComponent, val kind: Int) : Function1<Any?, Unit> {
    /**
     * it is cast to the type this kind expects, so a value of another runtime type throws
     * ClassCastException.
     */
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val status = it as Int?
                val c = (component)
                // Status 1 shows the playing image and spins the entry icon with the component's
                // rotate animation. Statuses 0, 2 and 3 show the other image and stop the spin;
                // any other value leaves both as they are.
                if (status == 1) {
                    c.playerBinding?.playStateImage?.setImageResource(2131232580)
                    c.entryBinding?.iconView?.startAnimation(c.rotateAnimation)
                } else if ((status == 2) || (status == 3)||(status == 0)) {
                    c.playerBinding?.playStateImage?.setImageResource(2131232581)
                    c.entryBinding?.iconView?.clearAnimation()
                }
            }
            1 -> {
                val mode = it as Int?
                component.playerBinding?.playModeImage?.let {
                    // Modes 0, 1 and 2 each select an image; any other mode, or null, keeps the
                    // current one.
                    if (mode == 2) {
                        it.setImageResource(2131232585)
                    } else if (mode == 1) {
                        it.setImageResource(2131232584)
                    } else if (mode == 0) {
                        it.setImageResource(2131232687)
                    }
                }
            }
            2 -> {
                val status = it as RoomSeatInfo?
                val c = (component)
                // For null seat info, the entry is inflated and its container set to GONE, but
                // only when an entry binding already exists. Any non-null seat info calls
                // hideMusicEntry.
                if (status == null) {
                    if (c.entryBinding != null) {
                        c.inflateMusicEntry()
                        c.entryBinding?.container?.visibility = View.GONE
                    }
                } else c.hideMusicEntry()
            }
            3 -> {
                val progress = it as Long?
                val c = (component)
                // Runs a ProgressTicker for this progress on Dispatchers.Main in the chat room
                // fragment's lifecycleScope, which ties its lifetime to that fragment.
                CoroutineLauncher.launch(c.chatRoomFragment.lifecycleScope, Dispatchers.Main, null, ProgressTicker(c, progress, null), 2)
            }
            4 -> {
                val c = (component)
                // Mode 1 means playing: pause, log and stop here. Modes 0, 2 and 3 fall through to
                // start playback, and any other value is logged as an error and ignored.
                when (val status = RoomState.configHolder.getMusicMode()) {
                    1 -> {
                        RoomState.configHolder.pauseMusic()
                        Analytics.logEvent("r_music_pause")
                        return
                    }
                    0, 2, 3 -> {

                    }
                    else -> {
                        LogUtil.logError("RoomMusicPlayerComponent", "un expected playing status:$status")
                        return
                    }
                }
                if (MusicPlayerManager.instance == null) {
                    synchronized(MusicPlayerManager::class.java) {
                        if (MusicPlayerManager.instance == null) {
                            MusicPlayerManager.instance = MusicPlayerManager()
                        }
                    }
                }
                val manager = MusicPlayerManager.instance!!
                // An empty playlist opens the playlist dialog with subFragment 1 instead of
                // resuming. With tracks present, playback resumes through the config holder and is
                // logged with type 3.
                if (manager.playList.size == 0) {
                    val fm = c.chatRoomFragment.parentFragmentManager
                    val dialog = MusicPlayListDialogFragment()
                    dialog.setArguments(bundleOf(Pair("subFragment", 1)))
                    dialog.show(fm, null)
                    if (c.playerBinding != null) {
                        c.inflateMusicPlayer()
                        c.animateMusicPlayer(false)
                    }
                } else {
                    RoomState.configHolder.resumeMusic(false)
                    Analytics.logEvent("r_music_play", "type", "3")
                }
            }
            else -> {
                val c = (component)
                // Any kind above 4 treats the value as the volume seek bar's progress.
                val newProgress = it as Int?
                val seekBar = c.playerBinding?.volumeSeekBar
                // A null value throws here, because the non-null assertion runs even when the volume
                // bar is absent.
                seekBar?.progress = newProgress!!
            }
        }
    }
}
