/*
 * Shows a moment's detail by adding a MomentDetailFragment to root_container when the activity is
 * first created.
 */
package com.telvilia.vgo.module.moment.detail

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import com.telvilia.vgo.R
import app.moment4.MomentDetailFragment

class MomentDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moment_detail)

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    R.id.root_container,
                    MomentDetailFragment(),
                )
            }
        }
    }
}
