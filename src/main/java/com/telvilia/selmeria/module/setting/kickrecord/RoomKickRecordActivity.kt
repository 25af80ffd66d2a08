package com.telvilia.selmeria.module.setting.kickrecord

import android.os.Bundle
import androidx.fragment.app.BackStackRecord
import app.image.BaseActivity
import kicklist.KickRecordFragment

class RoomKickRecordActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = BackStackRecord(fragmentManager)
        // The fragment fills the activity's content area directly; no layout of its own is
        // inflated.
        transaction.e(android.R.id.content, KickRecordFragment(), null)
        // Passing false commits as a normal transaction, not one that allows state loss.
        transaction.h(false)
    }
}
