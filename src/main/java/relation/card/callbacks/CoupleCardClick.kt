package relation.card.callbacks

import android.view.View
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationCardView

public class CoupleCardClick(private val cardView: CoupleRelationCardView, private val relation: UserSpecialRelation, private val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // With no listener attached the click does nothing, and no relation callback runs.
        val listener = cardView.clickListener ?: return
        // A type of 0 opens the win-times view, and any other value opens the couple icon action.
        if (type == 0) {
            listener.onCpWinTimesClick(relation)
        } else {
            listener.onCoupleIconClick(relation)
        }
    }
}
