/*
 * Restores the current user's clicked banner ids into the widget and, when reporting is enabled,
 * launches a background update on the default dispatcher for the page the view pager shows.
 */
package app.ralnomex

import androidx.viewpager2.widget.ViewPager2
import app.login.LocalUserRepository
import app.util2.AppPreferences
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IconLinkSlideLoader(private val widget: IconLinkSlideWidget) {
    suspend fun load() {
        // Without a current uid or stored set, linkedItems is left unchanged; stored ids are
        // added, never replacing existing ones.
        LocalUserRepository.getCurrentUid()?.let { uid ->
            val list = AppPreferences.instance!!.getStringSet(
                "room_gift_activity_banner_clicked_ids_$uid"
            )
            if (list != null) widget.linkedItems.addAll(list)
        }
        // The page index is read here, before launching, so the coroutine works with the page
        // shown at load time.
        val currentItem = (widget.binding.imageViewpager as ViewPager2).currentItem
        if (widget.reportEnabled) {
            // SlideWidgetUpdateCoroutine is a compiled suspend lambda (a SuspendLambda of arity 2).
            @Suppress("UNCHECKED_CAST")
            GlobalScope.launch(
                Dispatchers.Default,
                block = SlideWidgetUpdateCoroutine(widget, currentItem, null) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
