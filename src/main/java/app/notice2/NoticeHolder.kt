/*
 * Used as a callback that takes the event list. It sets the visibility of the indicator, count and
 * more views, shows the count when there are two or more events, and gives the slide widget one
 * icon per event.
 */
package app.notice2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import com.telvilia.widget.widget.WrapCircleIndicator
import app.ralnomex.IconLinkData

class NoticeHolder(private val emptyView: ConstraintLayout, private val pageIndicator: WrapCircleIndicator, private val countText: TextView, private val moreText: TextView, private val iconSlideWidget: IconLinkSlideWidget) : (List<UserTellaRex>?) -> Unit {
    override fun invoke(events: List<UserTellaRex>?) {
        events!!.let {
            emptyView.isVisible = it.isNotEmpty()

            // With one event the indicator, count and more text are all hidden; with three events
            // they show and the count reads 3.
            val isMoreThanOne = it.size > 1
            pageIndicator.isVisible = isMoreThanOne
            countText.isVisible = isMoreThanOne
            moreText.isVisible = isMoreThanOne
            if (isMoreThanOne) {
                countText.text = it.size.toString()
            }

            iconSlideWidget.setIconLinks(ArrayList(it.map { event ->
                IconLinkData(
                    id = event.eventId,
                    imageUrl = event.iconUrl
                )
            }), reportEnabled = false)
        }
    }
}
