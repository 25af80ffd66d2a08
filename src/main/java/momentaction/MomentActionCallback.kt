package momentaction

import app.util2.AppUtils
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment

/**
 * The outcome of a moment action started from a screen, by [kind]:
 * 4: a comment reported from the comment list ([target] the MomentCommentListFragment, which shows
 * a loading while the report runs): the loading goes, and a success is told with a toast (a
 * failure has been told by the request).
 */
class MomentActionCallback(private val kind: Int, private val target: Any?) : SimpleResultCallback {

    override fun onSuccess() {
        when (kind) {
            4 -> {
                (target as MomentCommentListFragment).hideLoading()
                AppUtils.postShortToastRes(R.string.report_success_tips)
            }
        }
    }

    override fun onError(code: Int?) {
        when (kind) {
            4 -> (target as MomentCommentListFragment).hideLoading()
        }
    }
}
