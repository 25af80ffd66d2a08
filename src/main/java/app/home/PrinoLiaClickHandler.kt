/*
 * Handles clicks on a gift-wall list item, choosing the behaviour by action. Action 0 passes the
 * list's context and "gift" to d_2.g and logs notification_wall_enter with source "2". Every other
 * action opens the user profile for item.fromUserId and logs an avatar click. Both paths need a
 * non-null holder whose target is an AutoScrollRecyclerView.
 */
package app.home

import android.view.View
import androidx.media3.common.audio.d_2
import analytics.Analytics
import app.chatroom.calculator.TaggedCallback
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import com.telvilia.widget.widget.list.AutoScrollRecyclerView

class PrinoLiaClickHandler(
    val holder: TaggedCallback?,
    val item: PrinoLiaData,
    val action: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // With a null holder the click does nothing.
                holder?.let { gift ->
                    val context = (gift.target as AutoScrollRecyclerView).context
                    d_2.g(context, "gift")
                    Analytics.logEvent(
                        "notification_wall_enter",
                        "source",
                        "2")
                }
            }
            else -> {
                holder?.let { gift ->
                    val context = (gift.target as AutoScrollRecyclerView).context
                    // The profile launch and its event are skipped when the list view has no
                    // context.
                    context?.let { ctx ->
                        UserProfilerActivity.Companion.start(ctx, item.fromUserId, null, 28)
                        Analytics.logEvent("discover_gift_wall_ava_click")
                    }
                }
            }
        }
    }
}
