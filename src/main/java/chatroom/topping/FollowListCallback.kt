/*
 * Handles a two-value callback whose behaviour depends on type. Code 0 reacts to a pair of
 * position counts on RoomSelectFragment, and any other code shows or hides the recommended-moments
 * views on FollowMomentFragment. The constructor values first and second are cast differently in
 * each branch. Code 0 needs a Context and a RelatedRoomInfo, and any other code needs a
 * FollowMomentBinding and a UserMomentListFragment; a wrong pairing fails with ClassCastException.
 */
package chatroom.topping

import android.view.ViewGroup
import app.login.LocalUserRepository
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import app.adapter.MedalProgressUpdateListener
import app.ui.base.BaseFragmentV1
import app.chatroom.mute.DispatchCallback
import app.util2.ClickActionFunction
import com.google.gson.Gson
import com.telvilia.appbase.repository.item.proto.RoomTopCardExtra
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import app.binding2.FollowMomentBinding
import app.binding2.MomentListBinding
import app.binding.AccountManageBinding
import app.tabs2.FollowMomentFragment

class FollowListCallback(
    private val host: BaseFragmentV1<*>,
    private val first: Any?,
    private val second: Any?,
    private val type: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                // p1 is a current top position and p2 a rank top count. Loading is always hidden
                // first. The pair -1,-1 then does nothing more, equal values give a toast, and
                // anything else opens a dialog; for example, 3 and 5 go to the dialog.
                val currentTopPosition = (p1) as Int
                val rankTopCount = (p2) as Int
                val fragment = host as RoomSelectFragment
                fragment.hideLoading()
                when {
                    currentTopPosition == -1 && rankTopCount == -1 -> {}
                    currentTopPosition == rankTopCount -> {
                        // The rank top count is the only value passed along with the resource
                        // string for the toast.
                        val message = fragment.getString(2131888576)
                        app.util2.AppUtils.postShortToast(com.bumptech.glide.load.engine.i_2.t(arrayOf<Any>(rankTopCount), 1, message, "format(...)"))
                    }
                    else -> {
                        // The message shows the score from the prop's extra JSON inside a resource
                        // string. Any exception while parsing or formatting leaves it empty, and
                        // the dialog is still shown.
                        val message: String = try {
                            val extra = Gson()
                                .fromJson(
                                    fragment.propInfo.extraJson,
                                    RoomTopCardExtra::class.java
                                )
                            val extraData = extra.score
                            val format = fragment.getString(2131888581)
                            String.format(format, extraData)
                        } catch (e: Exception) {
                            ""
                        }
                        val tipsFormat = fragment.getString(2131888580)
                        // Three values go with the tips string in this order: rank top count,
                        // current position, then rank top count again, so 3 and 5 give 5, 3, 5.
                        val tips = androidx.media3.common.h_2.o(
                            arrayOf<Any>(rankTopCount, currentTopPosition, rankTopCount),
                            3,
                            tipsFormat,
                            "format(...)"
                        )
                        val dialog = AccountManageBinding(first as Context, 12)
                        dialog.setMessage(message)
                        dialog.setTips(tips)
                        AccountManageBinding.setNegativeButtonDefault(dialog, 0, ClickActionFunction(16), 1)
                        // Only the positive button carries the selected room, through
                        // DispatchCallback with the fragment; the negative button gets its own
                        // handler.
                        AccountManageBinding.setPositiveButtonDefault(
                            dialog,
                            0,
                            DispatchCallback(
                                fragment,
                                8,
                                (second) as RelatedRoomInfo
                            ),
                            1
                        )
                        dialog.show()
                    }
                }
            }
            else -> {
                // p1 says whether to show the recommended views, and p2 is the target height for
                // the moment container.
                val current = (p1) as Boolean
                val total = (p2) as Int
                val momentFragment = host as FollowMomentFragment
                val userMomentList = second as UserMomentListFragment
                val binding = first as FollowMomentBinding
                if (current) {
                    // pendingRefresh makes the show work run once: repeated true calls skip the
                    // view changes and the animation until a false call clears the flag.
                    if (!momentFragment.pendingRefresh) {
                        momentFragment.pendingRefresh = true
                        binding.tvRecommendFollow.visibility = View.VISIBLE
                        binding.recommendMomentFragContainer.visibility = View.VISIBLE
                        (userMomentList.binding as MomentListBinding?)?.root?.let { root ->
                            val params = root.layoutParams
                            if (params != null) {
                                // The list takes only the height of its
                                // rows under the recommendations. Reassigning layoutParams makes
                                // the change take effect.
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                (userMomentList.binding as MomentListBinding?)?.root?.layoutParams =
                                    params
                            }
                        }
                        // Animates the container from its current height to total over 300 ms,
                        // with each update going to MedalProgressUpdateListener together with the
                        // binding.
                        val animator = ValueAnimator.ofInt(binding.momentContainer.height, total)
                            .apply {
                                duration = 300
                                addUpdateListener(MedalProgressUpdateListener(7, binding))
                            }
                        animator.start()
                    }
                    // This step runs on every true call, not only the first. The fragment tagged
                    // recommend_moment loses pull-to-refresh, and when a current uid exists its
                    // source is updated with code 4 and that uid as a Long; with no uid the source
                    // is left alone.
                    val fragment =
                        userMomentList.parentFragmentManager.findFragmentByTag("recommend_moment")
                    (fragment as? UserMomentListFragment)?.let { moment ->
                        moment.setPullToRefreshEnabled(false)
                        val uid = LocalUserRepository.getCurrentUid()
                        if (uid != null) {
                            moment.updateSource(4, uid.toLong())
                        }
                    }
                } else {
                    // Clearing pendingRefresh lets the next true call show the views and animate
                    // again.
                    momentFragment.pendingRefresh = false
                    binding.tvRecommendFollow.visibility = View.GONE
                    binding.recommendMomentFragContainer.visibility = View.GONE
                    (userMomentList.binding as MomentListBinding?)?.root?.let { root ->
                        val params = root.layoutParams
                        if (params != null) {
                            // MATCH_PARENT gives the list its full height back.
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT
                            (userMomentList.binding as MomentListBinding?)?.root?.layoutParams =
                                params
                        }
                    }
                    val containerParams = binding.momentContainer.layoutParams
                    // -1 is MATCH_PARENT, which undoes the animated height so the container fills
                    // its parent again.
                    containerParams.height = -1
                    binding.momentContainer.layoutParams = containerParams
                }
            }
        }
    }
}
