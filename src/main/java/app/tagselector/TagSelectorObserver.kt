package app.tagselector

import android.widget.TextView
import androidx.lifecycle.Observer
import app.elnodex.CountdownTextObserver
import com.telvilia.appbase.repository.user.proto.InviteesOnlineNotifyEvent

/**
 * Shows a floating notice's countdown on its action [view]; [kind] tells which notice.
 * 1: the invitees-online notice ([event]): its befriend popup (type 4) and its other popups each have their own
 * countdown label.
 */
class TagSelectorObserver(
    private val event: InviteesOnlineNotifyEvent,
    private val kind: Int,
    private val view: TextView,
) : Observer<Long?> {

    private val countdownText = CountdownTextObserver(view, if (event.popupType == 4) 1 else 0)

    override fun onChanged(value: Long?) {
        when (kind) {
            1 -> countdownText.onChanged(value)
        }
    }
}
