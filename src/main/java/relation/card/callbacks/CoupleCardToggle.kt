package relation.card.callbacks

import android.view.View
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationCardView

public class CoupleCardToggle(private val isSelected: Boolean, private val isEnabled: Boolean, private val cardView: CoupleRelationCardView, private val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val card = cardView
        val enabled = isEnabled
        // Both branches pass the same arguments, so the value of type never changes what this
        // toggle does.
        if (type == 0) {
            CoupleRelationCardView.openRules(isSelected, enabled, card)
        } else {
            CoupleRelationCardView.openRules(isSelected, enabled, card)
        }
    }
}
