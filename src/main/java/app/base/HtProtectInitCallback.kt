package app.base

import app.log.LogUtil
import com.netease.htprotect.callback.HTPCallback

/** Receives the HTProtect init result and logs it. [kind] is the marker MyApplication passes. */
class HtProtectInitCallback(val kind: Int) : HTPCallback {
    override fun onReceive(code: Int, message: String?) {
        LogUtil.info("HTProtect", "init result code:$code, msg:$message")
    }
}
