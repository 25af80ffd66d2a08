package sydatro

import android.view.View
import navigation.AristocracyNavigator

/**
 * The click on an aristocracy (VIP) card: opens the aristocracy page. [isAristocrat] tells whether
 * the user already holds a level, [kind] where the card is shown (4: the Mine screen).
 */
class ProfileClickHandler(@JvmField val isAristocrat: Boolean, @JvmField val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        AristocracyNavigator.openSydatro(view.context)
    }
}
