package com.telvilia.vgo.module.relation

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.relation2.RelationFragment

/**
 * Hosts a RelationFragment and hands it the launching intent's extras unchanged as its arguments.
 */
class RelationShipActivity : BaseActivity() {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adds only on first creation; after a configuration change the restored fragment is kept.
        // No tag and no back stack entry.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // Add fragment to the activity
            add(
                android.R.id.content,
                RelationFragment().also { fragment ->
                    fragment.arguments = intent.extras
                },
                null
            )
        }
    }
}
