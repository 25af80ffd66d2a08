package com.telvilia.vgo.module.home.eventcenter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.eventcenter.EventCenterFragment
import app.image.BaseActivity

/**
 * Hosts EventCenterFragment full screen and passes the launching intent's extras to it as
 * arguments.
 */
class EventCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return

        val fragmentManager: FragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        val eventCenterFragment = EventCenterFragment()
        eventCenterFragment.arguments = intent.extras
        // Uses add, not replace; after a recreation the restored fragment is kept and no second
        // one is added.
        beginTransaction.add(android.R.id.content, eventCenterFragment)
        beginTransaction.commit()
    }
}
