/*
 * A single click listener whose integer kind picks the action: cycling the music play mode,
 * skipping to the next or previous track, toggling the room's seat collapse state, showing an
 * anchored tip popup, or opening the restrict list screen. The music actions first make sure the
 * shared MusicPlayerManager.instance exists, creating it lazily under a class-level lock. They
 * then call the manager and log an analytics event. The other kinds act on shared room state, or
 * start UI from the clicked view's context.
 */
package app.music

import analytics.Analytics
import account.bind.ChangePhoneOrEmailInfoFragment
import app.dispatch3.CallbackAdapter
import app.music2.MusicPlayerManager
import roomstate.RoomState
import app.util2.dpToPxRoundedInt
import app.widget.TagChipView
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.engine.i_2
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToGameDialog
import com.telvilia.selmeria.module.room.component.restrict.RoomRestrictListActivity
import com.telvilia.selmeria.module.setting.RoomSettingActivity
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import app.ui.dispatch3.AnalyticsEvent

/**
 * kind is fixed at construction and read on every click. Values 0 to 9 have their own branches,
 * and any other value, negatives included, falls to the restrict-list branch.
 */
class RoomControlClickListener(val kind:Int) : View.OnClickListener {
    private fun playNext(v:View) {
        // Double-checked creation: the outer null test skips the lock once the instance exists,
        // and the inner test under the class monitor stops two threads that both saw null from
        // each building a manager.
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        // Non-null here because the block above assigns instance whenever it was found null.
        val manager = MusicPlayerManager.instance!!
        manager.playNext()
        Analytics.logEvent("r_music_next")
    }

    /**
     * Mirrors playNext, but steps back a track and logs r_music_previous.
     */
    private fun playPrevious(v:View) {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        manager.playPrevious()
        Analytics.logEvent("r_music_previous")
    }

    /**
     * Building the listener from a game dialog selects kind 6, the seat collapse toggle.
     */
    constructor(dialog: SolnoToGameDialog):this(6)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                if (MusicPlayerManager.instance == null) {
                    synchronized(MusicPlayerManager::class.java) {
                        if (MusicPlayerManager.instance == null) {
                            MusicPlayerManager.instance = MusicPlayerManager()
                        }
                    }
                }
                val manager = MusicPlayerManager.instance!!
                // Cycles the mode 0 -> 1 -> 2 -> 0; for example, a manager in mode 2 is set to 0.
                // Any other mode value is left unchanged, but the event is still logged.
                when (manager.playMode) {
                    0 -> {
                        manager.changePlayMode(1)
                    }
                    1 -> {
                        manager.changePlayMode(2)
                    }
                    2 -> {
                        manager.changePlayMode(0)
                    }
                }
                Analytics.logEvent("r_music_switch_mode")
            }
            1 -> {
                playNext(v)
            }
            2 -> {
                playPrevious(v)
            }
            3 -> {
                val defaultStyle = TagChipView.DEFAULT_INDEX
            }
            4 -> {
                val typeList = ChangePhoneOrEmailInfoFragment.captchaSmsTypes
            }
            5 -> {
            }
            6 -> {
                // Inverts the shared collapsed flag and writes it back before notifying. postValue
                // delivers to LiveData observers later on the main thread, while onCollapseChanged
                // runs at once and already sees the new field value.
                val collapseState = RoomState.roomStore.collapseState
                val collapsed = !collapseState.collapsed
                collapseState.collapsed = collapsed
                collapseState.collapsedLiveData.postValue(collapsed)
                collapseState.onCollapseChanged()
                val event = AnalyticsEvent("r_game_collapse_seat_click", 7)
                event.putString("type", "2")
                event.report()
            }
            7-> {
                // The inflated binding supplies two views: its delegate gets the tip text and its
                // target layout becomes the popup content.
                val tipBinding=CallbackAdapter.inflate((LayoutInflater.from(v.context)))
                (tipBinding.delegate as TextView).setText(2131886858)
                // The popup is 304 dp wide with an arrow, shifted 18 dp on x and by 10 dp through
                // offsetYIfBottom. It keeps 14 dp from the screen edges, dims the background to
                // 60% and rounds its corners by 10 dp; all sizes pass through dpToPxRoundedInt.
                QMUIPopups.popup(v.context, 304.dpToPxRoundedInt()).let {
                    it.preferredDirection(1)
                    it.arrow(true)

                    it.offsetX(18.dpToPxRoundedInt())
                    it.offsetYIfBottom(10.dpToPxRoundedInt())
                    val margin = 14.dpToPxRoundedInt()
                    it.edgeProtection(margin)

                    it.dimAmount(0.6f)

                    it.radius(10.dpToPxRoundedInt())
                    it.animStyle(3)
                    it.bgColor(v.context.resources.getColor(2131099929))
                    it.view(tipBinding.target as LinearLayout)
                    // Anchors the popup to the clicked view.
                    it.show(v)
                }

                Analytics.logEvent("friend_auto_icon_click")
            }
            8 -> {
                // Builds the same popup and logs the same event as kind 7.
                val tipBinding=CallbackAdapter.inflate((LayoutInflater.from(v.context)))
                (tipBinding.delegate as TextView).setText(2131886858)
                QMUIPopups.popup(v.context, 304.dpToPxRoundedInt()).let {
                    it.preferredDirection(1)
                    it.arrow(true)

                    it.offsetX(18.dpToPxRoundedInt())
                    it.offsetYIfBottom(10.dpToPxRoundedInt())
                    val margin = 14.dpToPxRoundedInt()
                    it.edgeProtection(margin)

                    it.dimAmount(0.6f)

                    it.radius(10.dpToPxRoundedInt())
                    it.animStyle(3)
                    it.bgColor(v.context.resources.getColor(2131099929))
                    it.view(tipBinding.target as LinearLayout)
                    it.show(v)
                }

                Analytics.logEvent("friend_auto_icon_click")
            }
            9 -> {  }
            else -> {
                val entryFlag = RoomSettingActivity.defaultValue
                // The Intent is built from the view's own context, and the entry is logged with
                // source 0.
                val context = v.context
                context.startActivity(Intent(context, RoomRestrictListActivity::class.java))
                Analytics.logEvent("restrict_list_entry", "source", "0")
            }
        }
    }
}
