/*
 * Builds the preview in code, with no layout file. createBinding reads the url and type from the
 * arguments, puts a video or an image on a black root, and wraps that root in a binding. The video
 * view is kept so that onDestroyView can stop it.
 */
package roombg

import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import com.telvilia.widget.widget.view.VImageView

/**
 * Full-screen preview of a room background before it is bought: the "background_url" argument is
 * shown as a picture (animation type 1) or played as a looping, muted video (animation type 4,
 * the "amin_type" argument). A tap anywhere closes the preview.
 */
class RoomBackgroundPreviewDialog : BaseDialogFragment<ViewBinding>() {

    private var videoView: VideoView? = null

    override fun getWidthRatio(): Float? = 1f

    override fun getHeightRatio(): Float? = 1f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val context = inflater.context
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)
        root.setOnClickListener { dismissDialog() }
        val url = arguments?.getString("background_url")
        // Missing arguments count as type 1. Any type other than 4, or type 4 with an empty url,
        // takes the image branch.
        val animationType = arguments?.getInt("amin_type", 1) ?: 1
        val matchParent = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        if (animationType == 4 && !url.isNullOrEmpty()) {
            val video = VideoView(context)
            video.setVideoURI(Uri.parse(url))
            // Looping and muting need the prepared player, so playback starts only from this
            // listener.
            video.setOnPreparedListener { player ->
                player.isLooping = true
                player.setVolume(0f, 0f)
                video.start()
            }
            // The child fills the root and gets the tap itself, so it needs its own dismiss
            // listener.
            video.setOnClickListener { dismissDialog() }
            root.addView(video, matchParent)
            videoView = video
        } else {
            val image = VImageView(context, null)
            image.loadWhenAttached(url, true, false)
            image.setOnClickListener { dismissDialog() }
            root.addView(image, matchParent)
        }
        return ViewBinding { root }
    }

    override fun onDestroyView() {
        // Playback is stopped so it does not outlive the dialog. The field is cleared so it never
        // points at a destroyed view.
        videoView?.stopPlayback()
        videoView = null
        super.onDestroyView()
    }
}
