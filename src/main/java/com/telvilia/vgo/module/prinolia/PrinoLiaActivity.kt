/*
 * Shows PrinoLiaFragment filling the activity's content area.
 */
package com.telvilia.vgo.module.prinolia

import app.prinolia.PrinoLiaFragment

import app.image.BaseActivity

import android.os.Bundle


class PrinoLiaActivity: BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Skipped on recreation, when the restored fragment is already attached.
        if (bundle != null) return
        val prinoLiaFragment = PrinoLiaFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // The "gift_wall" tag lets this fragment be found with findFragmentByTag.
        transaction.add(android.R.id.content, prinoLiaFragment, "gift_wall")
        transaction.commit()
    }
}
