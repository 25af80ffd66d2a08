/*
 * Shows LorneNoFragment2 filling the activity's content area.
 */
package com.telvilia.vgo.module.game.broadcast.list

import app.image.BaseActivity

import android.os.Bundle

import app.lorneno.LorneNoFragment2

class LorneNoListActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a duplicate.
        if (bundle != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(android.R.id.content, LorneNoFragment2(), null)
        transaction.commit()
    }
}
