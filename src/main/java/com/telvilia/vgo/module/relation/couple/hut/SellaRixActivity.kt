/*
 * Hosts the couple hut screen. On first creation it reads the "uid" long extra, which is -1 when
 * absent, and puts a SellaRixFragment into main_host with that value as its "userId" argument.
 */
package com.telvilia.vgo.module.relation.couple.hut

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.telvilia.vgo.R

class SellaRixActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_couple_hut)
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, so skipping the replace keeps that fragment and its state.
        if (savedInstanceState == null) {
            val uid = intent.getLongExtra("uid", -1L)
            supportFragmentManager.commit {
                replace(
                    R.id.main_host,
                    SellaRixFragment().apply {
                        arguments = bundleOf("userId" to uid)
                    }
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
