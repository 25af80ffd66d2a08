package com.telvilia.vgo.module.ranking

import android.os.Bundle
import app.image.BaseActivity
import ranking.RankingFragment

/**
 * The ranking screen: shows the ranking pages ([RankingFragment]) for the "target_type" (a Byte)
 * the intent carries; without it the fragment picks its default.
 */
class RankingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a first creation adds the page; after a re-creation the fragment manager restores it.
        if (savedInstanceState == null) {
            val fragment = RankingFragment()
            fragment.arguments = Bundle().apply {
                intent?.extras?.let { putAll(it) }
            }
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, null)
                .commit()
        }
    }
}
