/*
 * Turns touches on a Spannable inside a TextView into presses and clicks on touchable spans. The
 * pressed span is kept in one static holder shared by every view that uses this method. Down finds
 * the span under the finger, calls b() on it and selects its text. A move off that span releases
 * it and clears the selection. Up calls b() and then a() on the pressed span and clears all state,
 * and any other action releases the span without a click. Views implementing ISpanTouchFix are
 * told on each event whether a span is hit. Events that hit no span go to the platform Touch
 * handler so the text can still scroll.
 */
package text.link;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qmuiteam.qmui.link.ITouchableSpan;
import com.qmuiteam.qmui.widget.textview.ISpanTouchFix;

import app.props.PropsCallback;

public final class SpanLinkMovementMethod extends LinkMovementMethod {
    public static SpanLinkMovementMethod instance;
    /**
     * Holds the span pressed at ACTION_DOWN until a later event clears it; because it is static,
     * only one gesture is tracked at a time across all views.
     */
    public static final PropsCallback touchState = new PropsCallback(14);

    @Override // android.text.method.LinkMovementMethod, android.text.method.ScrollingMovementMethod, android.text.method.BaseMovementMethod, android.text.method.MovementMethod
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        boolean handled;
        boolean hit;
        boolean hasSpan = false;
        // Action 0 is MotionEvent.ACTION_DOWN.
        if (event.getAction() == 0) {
            PropsCallback state = touchState;
            ITouchableSpan span = PropsCallback.findTouchedSpan(textView, spannable, event);
            state.value = span;
            if (span != null) {
                span.b();
                // Highlights the span by selecting the text from its start offset to its end
                // offset.
                Selection.setSelection(spannable, spannable.getSpanStart((ITouchableSpan) state.value), spannable.getSpanEnd((ITouchableSpan) state.value));
            }
            if (textView instanceof ISpanTouchFix) {
                if ((ITouchableSpan) state.value != null) {
                    hit = true;
                } else {
                    hit = false;
                }
                ((ISpanTouchFix) textView).setTouchSpanHit(hit);
            }
            if ((ITouchableSpan) state.value != null) {
                hasSpan = true;
            }
            handled = hasSpan;
        } else if (event.getAction() == 2) {
            PropsCallback state = touchState;
            ITouchableSpan touchedSpan = PropsCallback.findTouchedSpan(textView, spannable, event);
            ITouchableSpan pressedSpan = (ITouchableSpan) state.value;
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.b();
                state.value = null;
                Selection.removeSelection(spannable);
            }
            if (textView instanceof ISpanTouchFix) {
                if ((ITouchableSpan) state.value != null) {
                    hasSpan = true;
                }
                ((ISpanTouchFix) textView).setTouchSpanHit(hasSpan);
            }
            if ((ITouchableSpan) state.value != null) {
                hasSpan = true;
            }
            handled = hasSpan;
        } else if (event.getAction() == 1) {
            PropsCallback state = touchState;
            ITouchableSpan pressedSpan = (ITouchableSpan) state.value;
            if (pressedSpan != null) {
                pressedSpan.b();
                ((ITouchableSpan) state.value).a();
            }
            // State is cleared whether or not a span was pressed, so the next gesture starts
            // fresh.
            state.value = null;
            Selection.removeSelection(spannable);
            if (textView instanceof ISpanTouchFix) {
                if (pressedSpan != null) {
                    hasSpan = true;
                }
                ((ISpanTouchFix) textView).setTouchSpanHit(hasSpan);
            }
            if (pressedSpan != null) {
                hasSpan = true;
            }
            handled = hasSpan;
        } else {
            // Other actions, such as ACTION_CANCEL, drop the press without calling a() and always
            // report the event as unhandled.
            ITouchableSpan pressedSpan = (ITouchableSpan) touchState.value;
            if (pressedSpan != null) {
                pressedSpan.b();
                touchState.value = null;
            }
            if (textView instanceof ISpanTouchFix) {
                ((ISpanTouchFix) textView).setTouchSpanHit(false);
            }
            Selection.removeSelection(spannable);
            handled = false;
        }
        // Example: a down on plain text leaves handled false, so Touch.onTouchEvent gets the event
        // and the view can still scroll.
        if (!handled) {
            return Touch.onTouchEvent(textView, spannable, event);
        }
        return true;
    }
}
