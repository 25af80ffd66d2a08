/*
 * Click handler for a user tag: it opens the tag feed through the ExpandableChildHolder and then
 * reports a user_tag_click analytics event carrying the tag id.
 */
package app.tag

import android.view.View
import app.ui.childholder.ExpandableChildHolder
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.appbase.repository.user.proto.UserTag

class TagClickListener(private val expand: ExpandableChildHolder, private val userTag: UserTag, private val type:Int) :
    Function1<View, Unit> {

    override fun invoke(p1: View) {
        // Type 0 and every other type take identical steps: open the feed, then report.
        when(type) {
            0 -> {
                // A null tag name is passed as an empty string, so the feed still opens.
                expand.openTagFeedFragment(userTag.id, userTag.name ?: "")
                AnalyticsEvent("user_tag_click", 7).apply {
                    putString("id", userTag.id.toString())
                    report()
                }
            }
            else -> {
                expand.openTagFeedFragment(userTag.id, userTag.name ?: "")
                AnalyticsEvent("user_tag_click", 7).apply {
                    putString("id", userTag.id.toString())
                    report()
                }
            }
        }
    }
}
