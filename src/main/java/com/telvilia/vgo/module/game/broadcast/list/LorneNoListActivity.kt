package com.telvilia.vgo.module.game.broadcast.list

import app.image.BaseActivity

import android.os.Bundle

import androidx.fragment.app.a_2

import rc.b_2

class LorneNoListActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Places the fragment straight into the window content view, so this activity sets no
        // layout of its own.
        val transaction = a_2(supportFragmentManager)
        transaction.g(android.R.id.content, b_2(), null, 1)
        transaction.e(false)
    }
}
