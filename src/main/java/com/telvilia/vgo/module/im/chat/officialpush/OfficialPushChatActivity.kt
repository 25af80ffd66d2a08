/*
 * Hosts the official-push chat screen: only while the IM SDK reports a logged-in session does it
 * count a notification click and put a RalroVelFragment, given the intent's extras, over the whole
 * content area; otherwise it logs the failure and finishes.
 */
package com.telvilia.vgo.module.im.chat.officialpush

import analytics.Analytics
import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import com.tencent.imsdk.v2.V2TIMManager
import app.log.LogUtil
import app.ralrovel.RalroVelFragment

class OfficialPushChatActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            val from = intent.getStringExtra("from")
            if (from != null && from == "fromNotificationClick") {
                Analytics.logEvent("im_click_notification")
            }
            // allowStateLoss lets the commit go through even if state was already saved.
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(android.R.id.content, RalroVelFragment().apply {
                    arguments = intent.extras
                })
            }
        } else {
            LogUtil.logError("OfficialPushChatActivity", "im is not login")
            finish()
        }
    }
}
