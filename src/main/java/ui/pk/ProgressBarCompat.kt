package ui.pk

import android.os.Build
import android.widget.ProgressBar
import androidx.annotation.RequiresApi

/**
 * Progress helper for API 24 and above, where a progress bar can animate to its new value;
 * callers set the value directly on older versions.
 */
object ProgressBarCompat {

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N)
    fun setProgressCompat(progressBar: ProgressBar, progress: Int) {
        progressBar.setProgress(progress, true)
    }
}
