package app.music

import android.widget.SeekBar
import app.util2.TimeUtils
import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent

/**
 * Updates the music duration, elapsed time and progress bar.
 */
fun updateProgressText(
    component: RoomMusicPlayerComponent,
    totalDuration: Long,
    elapsed: Long?
) {
    // Update total duration display
    component.playerBinding?.tvDuration?.let { view ->
        view.text = TimeUtils.formatMillisToMinuteTime(totalDuration)
    }

    // Update current elapsed display
    component.playerBinding?.tvProgress?.let { view ->
        view.text = TimeUtils.formatMillisToMinuteTime(elapsed!!)
    }

    // Update seekbar progress
    component.playerBinding?.seekBarProgress?.let { seekBar ->
        val progress = (elapsed!! * 100f / totalDuration).toInt()
        (seekBar as SeekBar).progress = progress
    }
}
