package card

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A room event card in a list: [cardSwipeView] is the card's root, whose click opens the event's
 * detail page.
 */
class EventCardHolder(val cardSwipeView: ConstraintLayout) : RecyclerView.ViewHolder(cardSwipeView)
