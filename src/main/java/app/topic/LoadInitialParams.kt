package app.topic

import android.content.Context
import android.content.Intent
import com.telvilia.vgo.module.moment.topic.detail.MomentTopicDetailActivity

/**
 * Opens a moment topic's detail screen; the listener runs once when that screen closes.
 */
object LoadInitialParams {
    private var detailClosedListener: (() -> Unit)? = null

    @JvmStatic
    fun navigateToTopicDetail(context: Context, topicId: Long, listener: (() -> Unit)?) {
        detailClosedListener = listener
        val intent = Intent(context, MomentTopicDetailActivity::class.java)
        intent.putExtra("param_topic_id", topicId)
        context.startActivity(intent)
    }

    /** Called by the detail screen as it finishes; hands over the listener at most once. */
    @JvmStatic
    fun onDetailClosed() {
        val listener = detailClosedListener
        detailClosedListener = null
        listener?.invoke()
    }
}
