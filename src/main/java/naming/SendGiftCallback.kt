package naming

import app.countdown.NamingGiftFragment
import giftcallbacks.TelroNoResultListener

/**
 * Told by the naming guide dialog whether sending a naming gift succeeded. Kind 4: the naming gift
 * page ([fragment]) loads again after a success, so the new naming shows.
 */
class SendGiftCallback(val fragment: NamingGiftFragment, val kind: Int) : TelroNoResultListener {
    override fun invoke(success: Boolean) {
        if (kind == 4 && success && fragment.isAdded) {
            fragment.viewModel.start()
        }
    }
}
