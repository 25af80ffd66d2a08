package com.telvilia.selmeria.module.room.component.belrilor

import android.os.Bundle
import app.animatedview.BelriLorRecordFragment
import app.image.BaseActivity

/**
 * Hosts the record fragment directly in the content view, so the activity needs no layout of its
 * own.
 */
class BelriLorRecordActivity : BaseActivity() {
    companion object {
        const val defaultValue: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // The fragment is added on the first onCreate only; after a configuration change the
            // system restores it.
            transaction.add(android.R.id.content, BelriLorRecordFragment())
            transaction.commit()
        }
    }
}
