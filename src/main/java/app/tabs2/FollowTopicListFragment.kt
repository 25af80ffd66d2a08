/*
 * Topic list page that reloads on resume when MomentRepository.loaded is set, and logs a view
 * event on every resume.
 */
package app.tabs2

import android.os.Bundle
import analytics.Analytics
import app.moment2.MomentRepository

/**
 * 关注 tab 下"热门话题"子页。
 *
 * [MomentRepository.loaded] 为 true 时将其重置，并在 onResume 中重新加载话题列表
 */
class FollowTopicListFragment : app.moment.topic3.MomentTopicListFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing here means only a flag set after creation triggers a reload in onResume.
        if (MomentRepository.loaded) {
            MomentRepository.loaded = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (MomentRepository.loaded) {
            MomentRepository.loaded = false
            loadTopics()
        }
        Analytics.logEvent("moment_follow_topic_list_view")
    }
}
