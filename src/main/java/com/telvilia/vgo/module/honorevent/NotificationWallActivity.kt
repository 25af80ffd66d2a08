/*
 * The activity keeps no state of its own; onCreate builds and commits a single fragment
 * transaction.
 */
package com.telvilia.vgo.module.honorevent

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.weldanex.WeldaNexFragment
import app.image.BaseActivity

/**
 * Hosts WeldaNexFragment full screen and passes any intent extras through as its arguments.
 */
class NotificationWallActivity  : BaseActivity(){


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val weldaNexFragment = WeldaNexFragment()
        // If the intent has no extras, the fragment receives null arguments.
        weldaNexFragment.arguments = this.intent?.extras
        // This runs on every onCreate, including recreation, so replace leaves only one
        // WeldaNexFragment in the container.
        fragmentTransaction.replace(android.R.id.content, weldaNexFragment, null)
        fragmentTransaction.commit()
    }
}
