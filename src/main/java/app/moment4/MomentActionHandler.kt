/*
 * Acts as one callable per kind for MomentDetailFragment, with the argument cast to the type each
 * kind expects. Kind 0 shows a loaded moment, 1 ends refreshing, 2 posts moment info to the view
 * model, 3 starts a report, and any other kind changes visibility. Passing the wrong argument type
 * for a kind throws ClassCastException.
 */
package app.moment4

import android.widget.TextView
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.module.moment.view.UserMomentView
import app.event.Event
import app.picker.CheckInCallback
import app.ui.callbacks.MultiTypeCallback

class MomentActionHandler(
    val fragment: MomentDetailFragment,
    val kind: Int
)  : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as UserMomentInfo).also { info ->
                    fragment.binding?.also { binding ->
                        val momentView = binding.momentView
                        // Set before bindMoment so the binding sees expand as true.
                        info.expand = true
                        UserMomentView.bindMoment(momentView, info, null)
                    }
                    // Edits the comment fragment's existing arguments in place; skipped if that
                    // fragment or its bundle is null.
                    fragment.commentFragment?.arguments?.apply {
                        putLong(
                            "momentOwnerId",
                            info.userId
                        )
                    }
                    fragment.apply {
                        setResultAndFinish(false)
                    }
                }
            }
            1 -> {
                (p1 as Event<Boolean>)
                    .getContentIfNotHandled()
                    ?.let {
                        // Only a false value ends the refresh; a true value, or an event already
                        // handled, does nothing.
                        if (!it) {
                            fragment.binding?.refreshLayout?.finishRefresh()
                        }
                    }
            }
            2 -> {
                (p1 as UserMomentInfo).apply {
                    with(fragment) {
                        momentViewModel.momentInfo.postValue(this@apply)
                    }
                }
            }
            3 -> {
                val view = p1 as TextView
                // The loading indicator is shown before the report request is started.
                fragment.showLoading(false, null, null)
                fragment.momentViewModel.reportMoment(
                    MultiTypeCallback(3, fragment)
                )
            }
            else -> {
                (p1 as Int).let {
                    fragment.showLoading(false, null, null)
                    fragment.momentViewModel.changeMoment(
                        visibility = it,
                        callback = CheckInCallback(26, fragment)
                    )
                }
            }
        }
    }
}
