/*
 * Handles two kinds of messages, chosen by the constructor used. With a Looper (mode 0) it drives
 * an alternating shadow/border effect on a WheelFortuneView held weakly in viewRef. Without one
 * (mode 1) it forwards dialog button clicks and dismissals. Callers set viewRef; mode 1
 * dereferences it with !! for button messages.
 */
package app.wheel

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.valvoza.component.wheelfortune.WheelFortuneView
import java.lang.ref.WeakReference

class WheelHandler : Handler {
    val mode: Int
    var viewRef: WeakReference<*>? = null

    companion object {
        private const val TYPE_DEPLAY_TIME: Int = 257
    }

    constructor() : super() {
        mode = 1

    }

    constructor(looper: Looper) : super(looper) {
        mode = 0

    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                super.handleMessage(msg)
                // When the view has been collected the message is ignored, so the weak reference
                // never keeps the view alive.
                if ((viewRef?.get() as WheelFortuneView?) != null) {
                    when (msg.what) {
                        TYPE_DEPLAY_TIME -> {
                            viewRef?.let { viewRef ->
                                (viewRef.get() as WheelFortuneView?)?.let {
                                    // The parity of "index" picks which view shows, and
                                    // scheduleNextTick is called on every tick handled here.
                                    val index = msg.data.getInt("index") % 2
                                    // Alternate which of the two views is shown on each tick
                                    if (index == 0) {
                                        it.shadowView?.visibility = View.GONE
                                        it.borderView?.visibility = View.VISIBLE
                                    } else {
                                        it.shadowView?.visibility = View.VISIBLE
                                        it.borderView?.visibility = View.GONE
                                    }
                                    it.scheduleNextTick()
                                }
                            }
                        }
                    }
                }

            }

            else -> when (msg.what) {
                // msg.obj must be the click listener, and viewRef must hold the dialog passed to
                // it. The button constant is passed on as which.
                DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE -> (msg.obj as DialogInterface.OnClickListener).onClick(
                    viewRef!!.get() as DialogInterface?, msg.what
                )

                // A what of 1 dismisses the dialog carried in msg.obj.
                1 -> (msg.obj as DialogInterface).dismiss()
            }
        }
    }
}
