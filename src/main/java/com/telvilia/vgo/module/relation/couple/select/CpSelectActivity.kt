/*
 * Hosts the couple list fragment in select mode for a contact-selection flow. onCreate reads the
 * ContactSelectAction extra and closes the screen when it is absent. Otherwise it passes the
 * action to the fragment through a CpSelectHelper. The activity's own select-mode flag starts true
 * and is exposed through the base activity's overrides.
 */
package com.telvilia.vgo.module.relation.couple.select

import android.os.Bundle
import app.image.BaseActivity
import com.telvilia.vgo.module.relation.couple.CPListFragment
import app.contactselect.ContactSelectAction
import app.cpselect.CpSelectHelper

class CpSelectActivity : BaseActivity() {

    private var selectMode: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the action extra there is nothing to select for, so the activity finishes and
        // returns before any fragment is touched.
        val action = intent.getParcelableExtra<ContactSelectAction>("contact_select_action")
            ?: run {
                finish()
                return
            }

        // Reuses a fragment restored after recreation so it is not added twice; on every pass its
        // arguments and helper are set again, because the helper is built from this activity and
        // the action.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? CPListFragment ?: CPListFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("isSelectMode", true)
        }
        fragment.cpSelectHelper = CpSelectHelper(this, action)

        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores the existing one instead.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commit()
    }

    override fun isSelectMode(): Boolean {
        return selectMode
    }

    override fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }
}
