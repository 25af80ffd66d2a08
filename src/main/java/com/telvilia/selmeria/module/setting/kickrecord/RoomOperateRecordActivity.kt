/*
 * Hosts a RoomManageTabsFragment that fills the content area. After recreation the restored
 * fragment stays, so it is placed only once.
 */
package com.telvilia.selmeria.module.setting.kickrecord

import android.os.Bundle
import androidx.fragment.app.commit
import app.viewmodel3.RoomManageTabsFragment
import app.image.BaseActivity

class RoomOperateRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return

        supportFragmentManager.commit {
            replace(android.R.id.content, RoomManageTabsFragment())
        }
    }
}
