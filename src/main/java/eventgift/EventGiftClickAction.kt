package eventgift

import android.view.View
import app.web.openWebPage

/**
 * A click on an event page of the gift panel ([fragment]); [kind] tells which.
 * 2: the event's banner: the event's page opens.
 */
class EventGiftClickAction(private val fragment: EventGiftFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> fragment.openWebPage(fragment.activityUrl)
        }
    }
}
