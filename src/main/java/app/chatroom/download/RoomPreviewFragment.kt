/*
 * Dialog fragment that previews a room background as either a static image or a looping video. The
 * companion factory stores the URL and type in the arguments, and onCreate reads them back.
 * onViewCreated then picks a branch: type 1 loads the image and hides the video view, while type 4
 * builds a BackgroundVideoPlayer, binds it to the video view and starts playback. The resume and
 * pause callbacks toggle playWhenReady, and onDestroy releases the player.
 */
package app.chatroom.download

import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.dispatch.CallbackDispatcher
import app.dispatch.DeleteUserGameCallback
import app.ui.base.BaseDialogFragment
import app.ui.binding.RoomPreviewBinding
import app.view.ViewUtils

class RoomPreviewFragment : BaseDialogFragment<RoomPreviewBinding>() {
    override fun getWidthRatio(): Float? = 1f

    var backgroundUrl: String? = null
    var animType: Int? = null
    var backgroundPlayer: BackgroundVideoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            backgroundUrl = it.getString("background_url")
            // A missing key yields the default -1, which takeIf turns into null; an explicit -1 is
            // treated the same way.
            animType = it.getInt("amin_type", -1).takeIf { it != -1 }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RoomPreviewBinding {
        return RoomPreviewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        ViewUtils.setOnSafeClickListener(rootView, CallbackDispatcher(13, this))

        binding?.let {
            a_2.l(it.layoutRoomPreview)
            it.layoutRoomPreview.apply {
                root.scaleX = 0.76f
                root.scaleY = 0.76f
            }
            // There is no else branch, so a null type or any value other than 1 or 4 leaves the
            // views as the layout inflated them.
            when (animType) {
                1 -> {
                    it.vivBackground.apply {
                        loadWhenAttached(backgroundUrl, false, true)
                        visibility = View.VISIBLE
                    }
                    it.layoutRoomPreview.root.visibility = View.VISIBLE
                    it.playerViewBackground.visibility = View.GONE
                }

                4 -> {
                    // Without a context no player is built, so the next let is skipped and no
                    // video is shown.
                    context?.let { c ->
                        backgroundPlayer = BackgroundVideoPlayer(c, lifecycleScope)
                    }
                    backgroundPlayer?.let { player ->
                        player.attachPlayerView(it.playerViewBackground)
                        player.listener = DeleteUserGameCallback(5, this)
                        // A null URL still leaves the player attached to the view, but with
                        // nothing to play.
                        backgroundUrl?.let { url ->
                            player.startLoopPlay(url)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        backgroundPlayer?.player?.setPlayWhenReady(true)
    }

    override fun onPause() {
        super.onPause()
        backgroundPlayer?.player?.setPlayWhenReady(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        backgroundPlayer?.release()
    }

    companion object {
        /** A preview of the room background at [backgroundUrl], drawn as [animType] says (1 image, 4 video). */
        fun setBackgroundUrl(backgroundUrl: String, animType: Int): RoomPreviewFragment =
            RoomPreviewFragment().apply {
                // These keys must match the ones read in onCreate, including the spelling of
                // amin_type.
                arguments = Bundle().apply {
                    putString("background_url", backgroundUrl)
                    putInt("amin_type", animType)
                }
            }
    }
}
