package app.im.callback

import app.log.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Result of marking a conversation read; [kind] tells the caller in the log. Failures are only
 * logged, the message flow goes on either way.
 */
class ReadCallback(private val kind: Int) : V2TIMCallback {
    override fun onSuccess() {
        LogUtil.debug(TAG, "mark read success, kind:$kind")
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.warn(TAG, "mark read failed, kind:$kind, code:$code, desc:$desc")
    }

    private companion object {
        const val TAG = "ReadCallback"
    }
}
