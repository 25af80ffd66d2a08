package app.picker

import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragmentV1
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * Result callback shared by several screens; [kind] tells what [target] is and what the outcome
 * does there:
 * 11: the daily check-in was sent from its dialog: the dialog's loading goes away;
 * 26: a moment's visibility was changed from its detail page: the page's loading goes away;
 * 27: a recharge product was bought from the recharge dialog: the dialog's loading goes away;
 * 28: the daily check-in dialog's view model ran the check-in: it posts the outcome;
 * 29: the photo manager's photos were uploaded: its done callback ([target]) runs either way.
 * Kinds 19, 21 and 23 hold [target] for their readers; no site shows what else they do.
 */
class CheckInCallback(@JvmField val kind: Int, @JvmField val target: Any?) : SimpleResultCallback {

    override fun onSuccess() {
        hideLoading()
        if (kind == 28) (target as checkinview.CheckInViewModel).checkInResult.postValue(app.event.Event(true))
    }

    override fun onError(code: Int?) {
        hideLoading()
        if (kind == 28) (target as checkinview.CheckInViewModel).checkInResult.postValue(app.event.Event(false))
    }

    private fun hideLoading() {
        when (kind) {
            11, 27 -> (target as BaseDialogFragment<*>).hideLoading()
            26 -> (target as BaseFragmentV1<*>).hideLoading()
            29 -> (target as () -> Unit)()
        }
    }
}
