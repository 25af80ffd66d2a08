/*
 * Hosts MomentTopicDetailFragment, passing it the launching intent's extras as arguments, and adds
 * it only on first creation because a recreated activity gets it restored.
 */
package com.telvilia.vgo.module.moment.topic.detail

import android.os.Bundle
import app.image.BaseActivity
import app.moment.topic2.MomentTopicDetailFragment
import java.util.concurrent.atomic.AtomicBoolean

internal class MomentTopicDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558442)

        if (savedInstanceState == null) {
            MomentTopicDetailFragment().apply { arguments = intent.extras }.let {
                supportFragmentManager.beginTransaction().apply { replace(2131362195, it, null) }.commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isFinishing check skips destroys caused by configuration changes, so the close is
        // reported only when the activity is really going away.
        if (isFinishing) app.topic.LoadInitialParams.onDetailClosed()
    }

    companion object {
        val initialized = AtomicBoolean(false)
    }
}
