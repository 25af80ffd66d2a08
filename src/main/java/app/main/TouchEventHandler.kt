package app.main

import android.view.MotionEvent
import app.chat3.GestureSwipeHelper
import com.telvilia.widget.widget.CustomConstraintLayout

/** Passes every touch the layout sees to the swipe helper that drags its view. */
class TouchEventHandler(val helper: GestureSwipeHelper) : CustomConstraintLayout.TouchEventHandler {
    /** A handler whose helper drags no view, so touches pass through without swiping anything. */
    constructor() : this(GestureSwipeHelper())

    override fun onTouchEvent(event: MotionEvent?) {
        helper.onTouchEvent(event)
    }
}
