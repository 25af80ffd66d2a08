/*
 * Hosts the edit fragment directly in the window's content container, and makes back presses close
 * the activity.
 */
package com.telvilia.selmeria.module.room.component.syvidor

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.syvidor.edit.EditSyviDorFragment
import app.syvidor.edit.BillMonthState

/**
 * Activity of quick msgs
 */
class EditSyviDorActivity : BaseActivity() {
    val syviDorViewModel: BillMonthState by viewModels()
    /**
     * Built enabled, so from registration on it handles back presses by finishing the activity.
     */
    val backPressedCallback = BackPressCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this activity's lifecycle, so the callback is active only while the activity is
        // started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The fragment is added only on first creation; after recreation the restored fragment
        // is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // Targets the root content view, so the activity sets no layout of its own.
                replace(android.R.id.content, EditSyviDorFragment())
            }
        }
    }

    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    companion object {
        /**
         * Default id
         */
        const val DEFAULT_ID = 0
    }
}
