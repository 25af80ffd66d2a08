package app.login

import app.log.LogUtil
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * Outcome of the IM login check that the inbox runs on resume ([kind] 5, the only one created):
 * the new status reaches the inbox through the login status live data, so here it is only logged.
 */
class LoginStatusCallback(private val kind: Int) : SimpleResultCallback {
    override fun onSuccess() {
        LogUtil.info("MessageFragment", "checkAndLoginIm success")
    }

    override fun onError(code: Int?) {
        LogUtil.info("MessageFragment", "checkAndLoginIm error, code:$code")
    }
}
