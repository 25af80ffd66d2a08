/*
 * Hosts a MusicFragment over the whole content area and hands it the launching intent's extras as
 * arguments. The companion start() builds that intent with an "isOnSeat" flag, so the flag reaches
 * the fragment through its arguments.
 */
package com.telvilia.selmeria.module.music.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.image.BaseActivity
import com.telvilia.selmeria.module.music.ui.fragment.MusicFragment

class MusicActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is built on every onCreate, but it is only added when there is no saved
        // state.
        val fragment = MusicFragment().apply {
            arguments = intent.extras
        }
        // Added only on first creation; after recreation the fragment manager restores it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, fragment)
        }.commit()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, isOnSeat: Boolean) = context.startActivity(
            Intent(context, MusicActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putBoolean("isOnSeat", isOnSeat)
                })
            }
        )
    }

}
