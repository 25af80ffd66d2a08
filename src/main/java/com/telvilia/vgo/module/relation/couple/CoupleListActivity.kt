package com.telvilia.vgo.module.relation.couple

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity

/**
 * Hosts a CPListFragment with no arguments, so the list always opens in normal mode.
 */
class CoupleListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on first creation only, without a tag or back stack entry.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // Add fragment to the activity
            add(
                android.R.id.content,
                CPListFragment(),
                null
            )
        }
    }

}
