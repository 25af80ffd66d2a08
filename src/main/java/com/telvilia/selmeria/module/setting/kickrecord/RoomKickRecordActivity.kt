/*
 * Shows a KickRecordFragment in the window's content view, adding it only on a fresh start; after
 * recreation the fragment manager restores the earlier fragment, so adding it again would create a
 * duplicate.
 */
package com.telvilia.selmeria.module.setting.kickrecord

import android.os.Bundle
import app.image.BaseActivity
import app.viewmodel3.KickRecordFragment

class RoomKickRecordActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(android.R.id.content, KickRecordFragment(), null)
        // Commits as a normal transaction, not one that allows state loss.
        transaction.commit()
    }
}
