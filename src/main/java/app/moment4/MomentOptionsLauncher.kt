package app.moment4

import androidx.fragment.app.FragmentActivity
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Shows the options dialog of [info] over [activity] (see MomentOptionsCoroutine): edit and delete
 * for the author, report for everyone else.
 */
internal suspend fun MomentDetailFragment.momentOptionsCoroutine(activity: FragmentActivity, info: UserMomentInfo) {
    @Suppress("UNCHECKED_CAST")
    val body = MomentOptionsCoroutine(activity, info, this, null) as suspend CoroutineScope.() -> Any?
    coroutineScope { body() }
}
