package app.sydatro

import app.log.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * IM value callbacks, picked by kind. Kind 1 gets the total unread count when the app goes to the
 * background and hands it to the offline push service as the badge count.
 */
class SydatroNavigator(private val kind: Int, private val flag: Byte) : V2TIMValueCallback<Long> {

    override fun onSuccess(count: Long?) {
        when (kind) {
            1 -> V2TIMManager.getOfflinePushManager().doBackground((count ?: 0L).toInt(), object : V2TIMCallback {
                override fun onSuccess() {
                    LogUtil.info("IMBase", "[IMLoginImpl] doBackground success")
                }

                override fun onError(code: Int, desc: String?) {
                    LogUtil.warn("IMBase", "[IMLoginImpl] doBackground err = $code, desc = $desc")
                }
            })
        }
    }

    override fun onError(code: Int, desc: String?) {
        when (kind) {
            1 -> LogUtil.warn("IMBase", "[IMLoginImpl] getTotalUnreadMessageCount err = $code, desc = $desc")
        }
    }
}
