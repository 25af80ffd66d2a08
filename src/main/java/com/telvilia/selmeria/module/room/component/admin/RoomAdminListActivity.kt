/*
 * Reads a room id and a read-only flag from the launching intent and hosts a RoomAdminFragment
 * over android.R.id.content, passing both on as arguments under the same keys. A missing or empty
 * id shows a failure toast and closes the screen.
 */
package com.telvilia.selmeria.module.room.component.admin

import android.os.Bundle
import androidx.fragment.app.commit
import com.telvilia.selmeria.R
import app.image.BaseActivity
import app.roomadmin.RoomAdminFragment
import app.util2.AppUtils

/**
 * 管理员/房管理界面
 */
class RoomAdminListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val roomId = intent?.getStringExtra("room_id")
        // Defaults to false when the intent or the extra is absent.
        val isReadOnly = intent?.getBooleanExtra("read_only", false) ?: false
        if (roomId.isNullOrEmpty()) {
            AppUtils.postShortToastRes(R.string.common_get_failed)
            finish()
            return
        }

        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            add(android.R.id.content, RoomAdminFragment().apply {
                arguments = Bundle().apply {
                    putString("room_id", roomId)
                    putBoolean("read_only", isReadOnly)
                }
            }, null)
        }
    }

}
