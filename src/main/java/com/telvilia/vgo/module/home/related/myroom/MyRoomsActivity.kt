/*
 * Fills the activity's content area with a new ListHolder fragment during onCreate.
 */
package com.telvilia.vgo.module.home.related.myroom

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.image.BaseActivity
import app.launch.ListHolder

class MyRoomsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val supportFragmentManager: FragmentManager = this.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val listHolder = ListHolder()
        // This also runs when state is restored, so replace swaps out any restored fragment rather
        // than adding a second one.
        fragmentTransaction.replace(android.R.id.content, listHolder, null)
        fragmentTransaction.commit()
    }
}
