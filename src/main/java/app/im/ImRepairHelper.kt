package app.im

import com.tencent.imsdk.v2.V2TIMManager

/** Mends the IM session: logs the IM in again when the SDK is not logged in. */
object ImRepairHelper {
    /** The IM SDK's login status (V2TIMManager.V2TIM_STATUS_*). */
    val state: Int
        get() = ImLoginManager.getLoginStatus()

    fun repair() {
        if (state != V2TIMManager.V2TIM_STATUS_LOGINED) {
            IMHolder.connectState.checkAndLoginIm()
        }
    }
}
