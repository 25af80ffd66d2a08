package app.music.select

import app.threading.HandlerThreads

/**
 * Follow-ups of the add-music screen, told apart by [kind]. Kind 0: the picked songs were written
 * to the playlist (on a background thread): back on the main thread the screen is left without
 * asking again, to the playlist, which reloads through the playlist repository.
 */
class MusicAddCallbacks(private val fragment: MusicAddFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> HandlerThreads.getMainHandler().post {
                if (!fragment.isAdded) return@post
                fragment.backCallback.isEnabled = false
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
