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

        val fragmentManager: FragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        val eventCenterFragment = EventCenterFragment()
        eventCenterFragment.arguments = intent.extras
        // Uses add, not replace, so after a recreation a second fragment may be added on top of
        // the restored one.
        beginTransaction.add(android.R.id.content, eventCenterFragment)
        beginTransaction.commit()
    }
}
