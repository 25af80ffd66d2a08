package results

import app.ui.base.BaseActivity
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * The end of a request started from a screen; [kind] tells what [target] and [data] are:
 * 11: joining the PK [data] (a PkSummary) from the PK square [target] (a BaseActivity): the
 * screen's loading goes away whatever the outcome, the square itself reloads on success and shows
 * the failure.
 */
class ResultCallback(
    private val target: Any?,
    private val kind: Int,
    private val data: Any?,
) : SimpleResultCallback {

    override fun onSuccess() {
        when (kind) {
            11 -> (target as BaseActivity).dismissLoading()
        }
    }

    override fun onError(code: Int?) {
        when (kind) {
            11 -> (target as BaseActivity).dismissLoading()
        }
    }
}
