package banner

import app.seat.SeatsLayoutHelper

/**
 * Called when the signed-in user's data changes (kind 0): the room's seat/banner layout is laid
 * out again in its current mode, since what the user may see in the room can change with it.
 */
class BannerUserCallback(val component: SeatsLayoutHelper, val kind: Int) : (Any?) -> Unit {
    override fun invoke(user: Any?) {
        if (user == null) return
        if (!component.fragment.isUiActive()) return
        component.updateSeatLayout(SeatsLayoutHelper.layoutMode == SeatsLayoutHelper.LAYOUT_SWITCH_ORIENTATION)
    }
}
