/*
 * Shows SubSettingFragment in the content area and passes an optional integer "subSetting" extra
 * from the launching intent on as the fragment's argument.
 */
package com.telvilia.vgo.module.setting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.ui.agent.SubSettingFragment
import androidx.core.os.bundleOf

class SettingActivity : BaseActivity() {
    companion object {
        const val initialTab = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as the default -1 and becomes null, so no arguments are set; a
        // sent value of -1 is treated the same as an absent one.
        val subTab = intent.getIntExtra("subSetting", -1).takeIf { it != -1 }
        val fragment: Fragment = SubSettingFragment()

        subTab?.let{
            fragment.arguments= bundleOf("subSetting" to it)
        }
        if (savedInstanceState == null) supportFragmentManager.commit {
            // Added on first create only; after a state restore the fragment is restored by the manager.
            add(android.R.id.content, fragment, null)
        }
    }
}
