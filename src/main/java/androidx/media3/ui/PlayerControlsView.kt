package androidx.media3.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.media3.common.Player

/**
 * The app's player control view, as the click handlers of its settings popup and
 * full-screen buttons read it.
 */
open class PlayerControlsView(context: Context) : FrameLayout(context) {
    /** The player the controls drive; null until one is attached. */
    var player: Player? = null

    /** The settings list of the popup: [SettingsAdapter.subTexts] holds the sub-text of each row. */
    val settingsAdapter = SettingsAdapter(arrayOfNulls(2))

    /** The popup window that shows the settings and track lists. */
    @JvmField val settingsWindow = PopupWindow(context)

    /** Told when the full-screen mode changes; null when nobody listens. */
    var onFullScreenModeChangedListener: OnFullScreenModeChangedListener? = null

    /** Whether the controls are in full-screen mode. */
    var isFullScreen = false

    /** Full-screen exit and enter icons, and the content descriptions that go with them. */
    var fullScreenExitDrawable: Drawable? = null
    var fullScreenEnterDrawable: Drawable? = null
    var fullScreenExitContentDescription: String? = null
    var fullScreenEnterContentDescription: String? = null

    /** The two full-screen buttons (the normal one and the one of the minimal layout). */
    var fullScreenButton: ImageView? = null
    var minimalFullScreenButton: ImageView? = null

    /** The list the settings popup shows: the settings rows or one of the lists they open. */
    private val settingsList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    /** The playback speed list and the audio track list, which the settings rows 0 and 1 open. */
    var playbackSpeedAdapter: RecyclerView.Adapter<*>? = null
    var audioTrackAdapter: RecyclerView.Adapter<*>? = null

    /** The settings button, under which the popup opens. */
    var settingsButton: View? = null

    /** Shows [adapter]'s list in the settings popup, under [anchor]. */
    fun displaySettingsWindow(adapter: RecyclerView.Adapter<*>?, anchor: View?) {
        settingsList.adapter = adapter
        settingsWindow.dismiss()
        settingsWindow.contentView = settingsList
        settingsWindow.width = LayoutParams.WRAP_CONTENT
        settingsWindow.height = LayoutParams.WRAP_CONTENT
        anchor?.let { settingsWindow.showAsDropDown(it) }
    }

    /** Rows of the settings popup; [f] holds the sub-text shown under each row. */
    class SettingsAdapter(val subTexts: Array<String?>)

    companion object {
        /** Sets the playback speed of [view]'s player, when it has one that allows it. */
        @JvmStatic
        fun setPlaybackSpeed(view: PlayerControlsView, speed: Float) {
            val player = view.player ?: return
            if (!player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) return
            player.setPlaybackParameters(player.playbackParameters.withSpeed(speed))
        }
    }

    /** Listener for changes of the full-screen mode. */
    fun interface OnFullScreenModeChangedListener {
        fun r(isFullScreen: Boolean)
    }
}
