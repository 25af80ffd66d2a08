package relation.card.callbacks

import analytics.Analytics
import android.view.View
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView

public class SpecialCardClick(private val cardView: SpecialRelationCardView, private val relation: UserSpecialRelation, private val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val listener = cardView.clickListener
        // Types 2 and 3 both open the level view and log the same event. Types 4 and 5 both show
        // the button action, and any unknown type falls back to the partner click.
        when (type) {
            0 -> listener?.onCoupleIconClick(relation)
            1 -> listener?.onCpWinTimesClick(relation)
            2 -> {
                listener?.onLevelClick(relation)
                Analytics.logEvent("rel_super_cp_click")
            }
            3 -> {
                listener?.onLevelClick(relation)
                Analytics.logEvent("rel_super_cp_click")
            }
            4 -> listener?.onShowBtnClick(relation)
            5 -> listener?.onShowBtnClick(relation)
            else -> listener?.onPartnerClick(relation)
        }
    }
}
