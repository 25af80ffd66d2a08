package androidx.appcompat.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvilia.vgo.R
import views.ViewLookup
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import app.chatroom.download.BackgroundVideoPlayer
import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * View binding shared by several layouts with a root and six child views. [b] is the root; the
 * children are passed in the order c, e, f, g, d, h (the order of their ids in each layout);
 * [a] says which layout (0 when the caller does not say; nothing reads it).
 */
class e1_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val e: Any?,
    @JvmField var f: Any?,
    @JvmField val g: Any?,
    @JvmField val d: Any?,
    @JvmField val h: Any?,
    @JvmField val a: Int = 0
) : ViewBinding {

    /**
     * The room screen's background video: [b] the background picture, [c] the screen, [d] the
     * player view; e the room view model's lazy (the screen's own), f the BackgroundVideoPlayer
     * bound to the player view (released and cleared by the screen).
     */
    constructor(fragment: ChatRoomFragment, background: View, playerView: PlayerView?) : this(
        background,
        fragment,
        lazy { fragment.roomViewModel },
        BackgroundVideoPlayer(fragment.requireContext(), fragment.lifecycleScope).also { player ->
            playerView?.let { player.attachPlayerView(it) }
        },
        null,
        playerView,
        null,
    )

    override fun getRoot(): View = b as View

    companion object {
        /**
         * Binds a medal wall cell (layout dorvo_lia_adapter): c the medal icon, e the countdown
         * box, f the count badge, g the name, d the countdown text, h the date received.
         */
        @JvmStatic
        fun b(view: View): e1_2 {
            fun <T : View> find(id: Int): T = ViewLookup.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return e1_2(
                view,
                find<View>(R.id.medal_wall_icon),
                find<View>(R.id.medal_wall_countdown_layout),
                find<View>(R.id.medal_wall_count),
                find<View>(R.id.medal_wall_name),
                find<View>(R.id.medal_wall_countdown),
                find<View>(R.id.medal_wall_date),
            )
        }

        /**
         * Inflates a row of the game's invite-friends list (layout game_invite_user_item) under
         * [parent] without attaching it: c the row's click area, e the short id, f the invite
         * button, g the avatar, d the nickname, h the game icon.
         */
        @JvmStatic
        fun d(inflater: LayoutInflater, parent: ViewGroup?): e1_2 {
            val view = inflater.inflate(R.layout.game_invite_user_item, parent, false)
            fun <T : View> find(id: Int): T = ViewLookup.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return e1_2(
                view,
                find<View>(R.id.invite_user_click_area),
                find<View>(R.id.invite_user_short_id),
                find<View>(R.id.invite_user_button),
                find<View>(R.id.invite_user_avatar),
                find<View>(R.id.invite_user_nickname),
                find<View>(R.id.invite_user_game_icon),
            )
        }
    }
}
