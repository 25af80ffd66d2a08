/*
 * Shows the follower list when the is_follower extra is true and the following list otherwise,
 * hosting the fragment from ForegroundStopper.newContactSelectDialog.
 */
package com.telvilia.vgo.module.following

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.chatroom2.ForegroundStopper

class FollowingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isFollower = intent.getBooleanExtra("is_follower", false) // true is follower list,
        // else is following list
        val fragment = ForegroundStopper.newContactSelectDialog(true, isFollow = isFollower)
        // The fragment is added on first creation only; on recreation the fragment built above
        // goes unused.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, fragment)
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
