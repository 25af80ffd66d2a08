/*
 * Routes a click on a moment to one listener callback, chosen by the kind fixed at construction;
 * kinds 2 and 3 both report a like. Every call is null-safe, so nothing happens while the moment
 * view has no listener.
 */
package app.adapter

import android.view.View
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.module.moment.view.UserMomentView

class MomentClickAction(
    private val momentView: UserMomentView,
    private val momentInfo: UserMomentInfo,
    private val kind: Int,
) : Function1<android.view.View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            1 -> {
                momentView.momentViewListener?.onCommentClick(momentInfo)
            }
            2, 3 -> {
                momentView.momentViewListener?.onLikeClick(momentInfo)
            }
            4 -> {
                momentView.momentViewListener?.onShareClick(momentInfo)
            }
            5 -> {
                momentView.momentViewListener?.onMoreClick(momentInfo)
            }

            6 -> {
                momentView.momentViewListener?.onAvatarClick(momentInfo)
            }

            else -> {
                momentView.momentViewListener?.onContentClick(momentInfo)
            }
        }
    }
}
