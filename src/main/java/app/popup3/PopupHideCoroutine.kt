package app.popup3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import animation.BannerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PopupHideCoroutine(private val popup: BannerBinding) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // Waits 180000 ms, which is three minutes, before hiding the popup.
        delay(180000L)
        // If the scope was cancelled during the wait, the popup stays as it is.
        if (!coroutineScope.isActive) return
        val viewPopup = popup.content as BannerBinding?
        (viewPopup?.root as ConstraintLayout?)?.visibility = View.GONE
    }
}
