/*
 * Opens HomeNotifyEventDialog for the cached event whose eventId matches the clicked icon's id,
 * using the activity held by AppUtils.instanceRef, and logs an icon-click analytics event on every
 * click.
 */
package app.notice2

import analytics.Analytics
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import app.ralnomex.IconLinkData
import app.log.LogUtil
import app.util2.AppUtils

private const val TAG = "UserTellaRexNoticeMgr"

class ItemClickListener : IconLinkSlideWidget.OnItemClickListener {

    override fun onItemClick(iconLink: IconLinkData) {
        // Icon ids come from NoticeHolder, which sets each icon's id to its event's eventId.
        val event = HomeCache.eventList.firstOrNull { it.eventId == iconLink.id }
        event?.let {
            AppUtils.instanceRef?.get().let { activity ->
                (activity as? FragmentActivity)?.supportFragmentManager.let { fragmentManager ->
                    if (fragmentManager == null) {
                        LogUtil.logError(TAG, "fragmentManager is null")
                    } else {
                        val dialog = HomeNotifyEventDialog().apply {
                            arguments = Bundle().apply {
                                putParcelable("event", it)
                            }
                        }
                        // Showing a dialog after state is saved would throw, so the click is
                        // dropped then.
                        if (!fragmentManager.isStateSaved) {
                            dialog.show(fragmentManager, "HomeNotifyEventDialog")
                        }
                    }
                }
            }
        }
        // Logged even when no event matched or no dialog was shown.
        Analytics.logEvent("impt_event_icon_click")
    }
}
