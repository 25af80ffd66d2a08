/*
 * Hosts family search: on first creation it adds a FamilySearchFragment to the content view, and
 * on each resume it reads SharedStore's pending event and calls SharedStore.showEvaluate with this
 * activity only for ReportType.FAMILY.
 */
package com.telvilia.vgo.module.family.search

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.evaluate.ReportType
import app.evaluate.SharedStore
import Vc.FamilySearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FamilySearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // With the keyboard open, the window is neither resized nor panned.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager, so adding one
        // here again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, FamilySearchFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        SharedStore.pendingEvent?.getContentIfNotHandled()?.let {
            when (it) {
                ReportType.FAMILY -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        SharedStore.showEvaluate(this@FamilySearchActivity)
                    }
                }
                else -> Unit
            }
        }
    }
}
