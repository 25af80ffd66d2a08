package com.telvilia.vgo.module.game

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.gamecenter.GameCenterFragment

class GameCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created fresh on each onCreate and given no arguments.
        val fragment = GameCenterFragment()
        supportFragmentManager.commit {
            add(android.R.id.content, fragment)
        }
    }
}
