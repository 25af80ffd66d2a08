package com.telvilia.selmeria.module.room.component.msg

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The room chat's message list: a list that also hands its touches to a gesture detector, so the
 * screen hosting it hears taps on the messages (the bottom bar closes its input on one).
 */
class MsgListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var gestureDetector: GestureDetector? = null

    fun setGestureDetector(detector: GestureDetector?) {
        gestureDetector = detector
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
