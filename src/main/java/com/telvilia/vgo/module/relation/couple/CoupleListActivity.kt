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
        // Runs on every onCreate, recreation included, without a tag or back stack entry.
        supportFragmentManager.commit {
            // Add fragment to the activity
            add(
                android.R.id.content,
                CPListFragment(),
                null
            )
        }
    }

}
