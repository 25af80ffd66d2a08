package com.telvilia.selmeria.module.setting.theme

import android.os.Bundle
import androidx.fragment.app.commit
import app.synelio.JaltaRexTabsFragment
import app.image.BaseActivity

class RoomThemeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        // The launching intent's extras are handed on unchanged as the fragment's arguments.
        val fragment = JaltaRexTabsFragment().apply {
            arguments = intent.extras
        }
        supportFragmentManager.commit {
            // add is called on the first onCreate only; after recreation the restored fragment
            // stays.
            add(android.R.id.content, fragment)
        }
    }
}
