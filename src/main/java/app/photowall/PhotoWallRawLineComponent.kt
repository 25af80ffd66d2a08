package app.photowall

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.room.state.ResetTask
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import com.telvilia.net.request.entity.FollowResultCallback

/**
 * Result callback of a request made from a list; [kind] names the request and [value] its int
 * argument. Kind 4: the visible range [value] of moment [first] in the moment list [second];
 * kind 21: following the user of row [value] of the list [second].
 */
class PhotoWallRawLineComponent(
    val value: Int,
    val kind: Int,
    val first: Any? = null,
    val second: Any? = null,
) : FollowResultCallback {

    /** 1 while a first tap waits for a second one; ResetTask sets it back to 0. */
    var state = 0

    /** The main-thread handler a first tap's reset is posted on. */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Sets [state] back to 0 once the double-tap window has passed. */
    val resetTask: ResetTask by lazy { ResetTask(2, this) }

    override fun onSuccess() {
        when (kind) {
            4 -> {
                val fragment = second as UserMomentListFragment
                (first as UserMomentInfo).visibleRangeType = value
                fragment.hideLoading()
                fragment.notifyMomentsChanged()
            }
            21 -> (second as RecyclerView).adapter?.notifyItemChanged(value)
        }
    }

    /** The request failed; its error was already shown. */
    override fun onFailure(code: Int?) {
        if (kind == 4) {
            (second as UserMomentListFragment).hideLoading()
        }
    }
}
