package results

import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * A result callback for calls whose outcome the caller does not act on: both outcomes are ignored.
 */
class SimpleResultCallbackImpl : SimpleResultCallback {

    override fun onSuccess() {
    }

    override fun onError(code: Int?) {
    }
}
