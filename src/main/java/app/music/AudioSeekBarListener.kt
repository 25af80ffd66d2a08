/*
 * Turns user drags on a SeekBar into music actions chosen by mode: mode 0, and every mode other
 * than 1 and 2, seeks the mixing position, while modes 1 and 2 set the volume. Changes not made by
 * the user are ignored, so programmatic progress updates do not feed back into the engine. Each
 * path fetches the MusicPlayerManager singleton, creating it under a class lock if it is absent,
 * and then logs an analytics event. Touch start and stop do nothing.
 */
package app.music

import analytics.Analytics
import android.widget.SeekBar
import app.music2.MusicPlayerManager
import com.bumptech.glide.load.engine.i_2

/**
 * Seek bar listener for the music position and volume; [mode] selects the action and the reported type.
 */
class AudioSeekBarListener(
    val mode: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Dispatches on mode; the else branch repeats the seek of mode 0 but reports type 1 instead of
     * 2.
     */
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        when (mode) {
            0 -> seekAudioMixing(seekBar, progress, fromUser)
            1 -> adjustMusicVolume(seekBar, progress, fromUser)
            2 -> adjustEffectVolume(seekBar, progress, fromUser)
            else -> {
                if (fromUser) {
                    // Double-checked creation: the lock and the second null check keep two threads
                    // from each installing a new manager, and the final !! reads whichever
                    // instance was stored.
                    val playerManager = MusicPlayerManager.instance?.let { it } ?: run {
                        synchronized(MusicPlayerManager::class.java) {
                            if (MusicPlayerManager.instance == null) {
                                MusicPlayerManager.instance = MusicPlayerManager()
                            }
                        }
                        MusicPlayerManager.instance!!
                    }
                    // Progress is read as a percentage: with progress 25 and a mixing duration of
                    // 200000, frac is 0.25 and the position set is 50000, in the engine's own
                    // duration units.
                    val frac = progress.toFloat() / 100f
                    val engine = playerManager.mRtcEngine
                    engine.setAudioMixingPosition((engine.getAudioMixingDuration() * frac).toInt())
                    Analytics.logEvent("r_music_progress_adjust", "type", "1")
                }
            }
        }
    }

    private fun seekAudioMixing(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        if (fromUser) {
            val playerManager = MusicPlayerManager.instance?.let { it } ?: run {
                synchronized(MusicPlayerManager::class.java) {
                    if (MusicPlayerManager.instance == null) {
                        MusicPlayerManager.instance = MusicPlayerManager()
                    }
                }
                MusicPlayerManager.instance!!
            }
            val frac = progress.toFloat() / 100f
            val engine = playerManager.mRtcEngine
            engine.setAudioMixingPosition((engine.getAudioMixingDuration() * frac).toInt())
            Analytics.logEvent("r_music_progress_adjust", "type", "2")
        }
    }

    private fun adjustMusicVolume(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        if (fromUser) {
            val playerManager = MusicPlayerManager.instance?.let { it } ?: run {
                synchronized(MusicPlayerManager::class.java) {
                    if (MusicPlayerManager.instance == null) {
                        MusicPlayerManager.instance = MusicPlayerManager()
                    }
                }
                MusicPlayerManager.instance!!
            }
            // The raw progress value goes to setVolume without any scaling.
            playerManager.setVolume(progress)
            Analytics.logEvent("r_music_sound_adjust", "type", "2")
        }
    }

    private fun adjustEffectVolume(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        if (fromUser) {
            val playerManager = MusicPlayerManager.instance?.let { it } ?: run {
                synchronized(MusicPlayerManager::class.java) {
                    if (MusicPlayerManager.instance == null) {
                        MusicPlayerManager.instance = MusicPlayerManager()
                    }
                }
                MusicPlayerManager.instance!!
            }
            playerManager.setVolume(progress)
            Analytics.logEvent("r_music_sound_adjust", "type", "1")
        }
    }

    /**
     * Nothing runs on touch start or stop for any mode; all actions happen in onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }
}
