package com.telvilia.selmeria.module.setting.background

import android.os.Bundle
import app.backgroundcustom.BackgroundCustomFragment
import app.image.BaseActivity

/**
 * Hosts a single BackgroundCustomFragment placed directly in the window's content view, with no layout
 * of its own.
 */
class BackgroundActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = BackgroundCustomFragment()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(android.R.id.content, fragment)
        transaction.commit()
    }

}
