/*
 * Hosts one fragment in the content area, passing an optional jump index from the intent into its
 * arguments.
 */
package com.telvilia.vgo.module.sydatro

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.image.BaseActivity

import sydatro.SydatroFragment

class SydatroActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment: Fragment = SydatroFragment()
        // -1 marks an absent extra or intent; an extra of 2 is copied into the fragment's
        // arguments as jump_index 2, while -1 leaves the arguments unset.
        val defaultIndex = intent?.getIntExtra("jump_index", -1) ?: -1
        if (defaultIndex != -1) {
            val args = Bundle()
            args.putInt("jump_index", defaultIndex)
            fragment.arguments = args
        }
        if (savedInstanceState == null) {
            val fm = supportFragmentManager
            val trans = fm.beginTransaction()
            trans.add(android.R.id.content, fragment, null).commit()
        }
    }
}
