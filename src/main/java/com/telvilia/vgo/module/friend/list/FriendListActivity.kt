/*
 * Hosts a FriendListFragment (containerVisible false, friendTabVisible true) in the content view,
 * added only on first creation since the fragment manager restores it for a recreated activity.
 */
package com.telvilia.vgo.module.friend.list

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.friend.list.FriendListFragment

class FriendListActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment =
                FriendListFragment.newInstance(containerVisible = false, friendTabVisible = true)
            supportFragmentManager.commit {
                add(android.R.id.content, fragment)
            }
        }
    }
}
