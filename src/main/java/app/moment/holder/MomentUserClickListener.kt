/*
 * Opens the profile of the notification's user when tapped, by calling UserProfilerActivity.start
 * with the view's context and messageBean.userId. Every branch, including else, does the same
 * thing, so linkType has no effect on the outcome today. A null userId makes the tap do nothing.
 */
package app.moment.holder

import android.view.View
import com.telvilia.vgo.module.im.chat.officialpush.bean.UserMomentMessageBean
import com.telvilia.vgo.module.profiler.UserProfilerActivity

/**
 * The message and link type are held for the listener's lifetime, and userId is read fresh on each
 * tap.
 */
class MomentUserClickListener(
    private val messageBean: UserMomentMessageBean,
    private val linkType: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        // To make a link type behave differently, change its case here; cases 0–4 and else are
        // currently identical.
        when (linkType) {
            0 -> {
                val userId = messageBean.userId
                // A null userId means no navigation and no feedback to the user.
                if (userId != null) {
                    UserProfilerActivity.start(v.context, userId)
                }
            }

            1 -> {
                val userId = messageBean.userId
                if (userId != null) {
                    UserProfilerActivity.start(v.context, userId)
                }
            }

            2 -> {
                val userId = messageBean.userId
                if (userId != null) {
                    UserProfilerActivity.start(v.context, userId)
                }
            }

            3 -> {
                val userId = messageBean.userId
                if (userId != null) {
                    UserProfilerActivity.start(v.context, userId)
                }
            }

            4 -> {
                val userId = messageBean.userId
                if (userId != null) {
                    UserProfilerActivity.start(v.context, userId)
                }
            }

            else -> {
                val userId = messageBean.userId
                if (userId != null) {
                    UserProfilerActivity.start(v.context, userId)
                }
            }
        }
    }
}
