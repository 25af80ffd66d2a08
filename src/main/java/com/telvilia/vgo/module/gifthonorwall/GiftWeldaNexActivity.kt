/*
 * Hosts a GiftWeldaNexFragment, passing the uid extra as its uid argument unless that extra is
 * absent or -1.
 */
package com.telvilia.vgo.module.gifthonorwall

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import prinolia.GiftWeldaNexFragment
import androidx.core.os.bundleOf

class GiftWeldaNexActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = GiftWeldaNexFragment()
        val uid = intent.getLongExtra("uid", -1)
        if (uid != -1L) {
            fragment.arguments = bundleOf("uid" to uid)
        }
        // replace runs on every creation, so after recreation the restored fragment is swapped for
        // this new one.
        supportFragmentManager.commit {
            replace(android.R.id.content, fragment)
        }
    }
}
