/*
 * Hosts the medal tab screen. It registers a back-press callback on every creation, and on first
 * creation only it passes the intent's jumpRoomMedal flag to a new MedalTabFragment added over the
 * content.
 */
package com.telvilia.vgo.module.medal

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.image.BaseActivity
import app.dispatch.BackPressCallback
import medal.MedalTabFragment

class MedalActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }

    private val backPressedCallback = BackPressCallback(10, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate on top.
        if (savedInstanceState != null) return

        val jumpRoomMedal = intent.getBooleanExtra("jumpRoomMedal", false)
        addFragmentToContent(MedalTabFragment().apply {
            arguments = Bundle().also { it.putBoolean("jumpRoomMedal", jumpRoomMedal) }
        })
    }

    private fun addFragmentToContent(fragment: Fragment) {
        supportFragmentManager.beginTransaction().run {
            add(android.R.id.content, fragment, "medal_fragment")
            commit()
        }
    }
}
