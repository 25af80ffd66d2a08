package greeting

import app.util2.AppUtils
import com.telvilia.vgo.R

/** The room's new-user greeting ("hi") as the room sees its sending. */
object HubState {

    /** The greeting went out: the user is told it was sent. */
    @JvmStatic
    fun onHiSent() {
        AppUtils.postShortToastRes(R.string.successful)
    }
}
