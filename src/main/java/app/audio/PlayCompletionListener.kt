package app.audio

import android.media.MediaPlayer
import com.tencent.qcloud.tim.uikit.component.AudioPlayer

/** Ends the voice player's playback when its file has played to the end. */
class PlayCompletionListener(private val player: AudioPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        player.onCompleted()
    }
}
