package com.telvilia.vgo.module.profiler

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.commit
import app.cache.key.ChatRoomHub
import app.image.BaseActivity

/**
 * Hosts a UserProfilerFragment and hands it the launching intent's extras ("profiler_uid",
 * "from_tag", "defaultTab") as its arguments.
 */
class UserProfilerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added once; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    android.R.id.content,
                    UserProfilerFragment().also { fragment ->
                        fragment.arguments = intent.extras
                    },
                    null
                )
            }
        }
    }

    companion object {
        /**
         * Flags for [start] that leave the optional arguments at their defaults: no "from_tag"
         * extra and no default tab.
         */
        const val DEFAULT_VALUE = 28

        /**
         * Opens the profile of [userId]; [defaultTab] and [flags] are passed on as
         * ChatRoomHub.openUserProfile reads them.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, userId: Long, defaultTab: String? = null, flags: Int = DEFAULT_VALUE) {
            ChatRoomHub.openUserProfile(context, userId, defaultTab, flags)
        }
    }
}
