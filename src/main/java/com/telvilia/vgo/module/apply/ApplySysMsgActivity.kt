/*
 * Hosts a single fragment that fills the activity's content area.
 */
package com.telvilia.vgo.module.apply

import android.os.Bundle

import app.image.BaseActivity

import apply.notice.ApplySysMsgFragment

class ApplySysMsgActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = ApplySysMsgFragment()
        val fm = supportFragmentManager
        val trans = fm.beginTransaction()
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the earlier one, so adding again would duplicate it.
        if (savedInstanceState == null) trans.add(android.R.id.content, fragment, null).commit()
    }
}
