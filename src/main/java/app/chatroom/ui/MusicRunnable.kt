package app.chatroom.ui

/**
 * Posted to the playlist page's list after it has taken new rows: after a list change (kind 0), a
 * change of the current track (kind 1) or a tab change (kind 2). Each shows or hides the locate
 * control for the rows now shown.
 */
class MusicRunnable(private val fragment: RoomMusicFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.binding == null) return
        fragment.updateLocateButton()
    }
}
