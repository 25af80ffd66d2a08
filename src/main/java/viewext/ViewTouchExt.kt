package viewext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Sets [onClick] on this view. With [expandPx] above 0 the parent also hands this view the touches
 * that land within that many pixels around it (a TouchDelegate set once the parent is laid out).
 */
fun View.setOnClickExpandTouchRect(onClick: (View) -> Unit, expandPx: Int = 0) {
    setOnClickListener(onClick)
    if (expandPx <= 0) return
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.inset(-expandPx, -expandPx)
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
