package bundle

import android.os.Bundle

/**
 * Extras for opening a chat room; [bundle] goes into the room screen's intent.
 */
class BundleBuilder(@JvmField val bundle: Bundle = Bundle()) {

    /** The room's seat layout; a null type is left out. */
    fun putSeatType(seatType: Int?) {
        if (seatType != null) {
            bundle.putInt("seatType", seatType)
        }
    }
}
