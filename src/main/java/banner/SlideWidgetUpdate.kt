package banner

import app.ralnomex.SlideWidgetUpdateCoroutine
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Reports the slide widget's item at [position] as shown: the item's switch callback runs on the
 * main thread, told whether the item is new to the user (not yet among the widget's linked items).
 */
suspend fun updateSlideWidget(widget: IconLinkSlideWidget, position: Int) {
    coroutineScope {
        // SlideWidgetUpdateCoroutine is a compiled suspend lambda (a SuspendLambda of arity 2).
        @Suppress("UNCHECKED_CAST")
        launch(block = SlideWidgetUpdateCoroutine(widget, position, null) as suspend CoroutineScope.() -> Unit)
    }
}
