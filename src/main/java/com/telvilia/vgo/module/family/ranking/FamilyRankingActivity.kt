/*
 * Hosts the family ranking screen by placing a FamilyRankingFragment over the whole window,
 * passing it the "jumpToRecommend" flag read from the launching intent. start() is the entry point
 * that sets this flag to true. On every resume the activity takes the pending event from
 * SharedStore, if one is waiting. When that event is the family report type, it shows the
 * evaluation prompt on the main thread.
 */
package com.telvilia.vgo.module.family.ranking

import android.os.Bundle
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import app.evaluate.ReportType
import app.evaluate.SharedStore
import app.family.ranking2.FamilyRankingFragment
import app.image.BaseActivity

class FamilyRankingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent and a missing extra both give false, so the fragment opens on its default
        // page.
        val jumpToRecommend = intent?.getBooleanExtra("jumpToRecommend", false) ?: false
        val family = FamilyRankingFragment()
        family.arguments = Bundle().apply {
            putBoolean("jumpToRecommend", jumpToRecommend)
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the fragment it already holds, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, family, null)
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()

        // The branch runs only when getContentIfNotHandled returns a non-null type, and only
        // FAMILY leads to an action.
        SharedStore.pendingEvent?.getContentIfNotHandled()?.let {
            when (it) {
                ReportType.FAMILY -> {
                    CoroutineLauncher.launch(
                        scope = AppCoroutineScope,
                        context = Dispatchers.Main,
                    ) { SharedStore.showEvaluate(this@FamilyRankingActivity) }
                }

                else -> {}
            }
        }
    }

    companion object {
        const val initialValue = 0

        /** Opens the family list on its recommended families, for a user who has no family yet. */
        @JvmStatic
        fun start(context: android.content.Context) {
            val intent = android.content.Intent(context, FamilyRankingActivity::class.java)
            intent.putExtra("jumpToRecommend", true)
            context.startActivity(intent)
        }
    }
}
