/*
 * Fills the content view with a FriendSysMsgFragment on first creation only; after recreation the
 * fragment manager restores the earlier one, and the fragment built here is never added.
 */
package com.telvilia.vgo.module.friend

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.friend.sysmsg.FriendSysMsgFragment

class FriendSysMsgActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = FriendSysMsgFragment()
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, fragment)
        }
    }
}
