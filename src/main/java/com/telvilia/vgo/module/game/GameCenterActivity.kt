/*
 * Hosts the game center screen as one GameCenterFragment filling the activity's content view.
 */
package com.telvilia.vgo.module.game

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.gamecenter.GameCenterFragment

class GameCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created on first creation only and given no arguments.
        if (savedInstanceState == null) {
            val fragment = GameCenterFragment()
            // Adding into android.R.id.content needs no layout of the activity's own.
            supportFragmentManager.commit {
                add(android.R.id.content, fragment)
            }
        }
    }
}
