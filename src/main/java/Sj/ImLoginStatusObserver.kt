package Sj

import app.log.LogUtil
import com.tencent.imsdk.v2.V2TIMManager
import conversations.ConversationHolder

/**
 * The app's observer of the IM login status kept under this package name, picked by kind. Kind 4:
 * once the IM is logged in, the conversation list is loaded.
 */
class ImLoginStatusObserver(private val kind: Int) : (Int?) -> Unit {
    override fun invoke(status: Int?) {
        when (kind) {
            4 -> {
                LogUtil.info("TUIKit", "im login status:$status")
                if (status == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    ConversationHolder.getInstance().load(null)
                }
            }
        }
    }
}
