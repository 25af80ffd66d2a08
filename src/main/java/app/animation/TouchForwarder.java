/*
 * Forwards every touch event from a CustomConstraintLayout to the owner's touchGestureHelper,
 * which keeps the gesture handling in BaseObvaNiaView.
 */
package app.animation;

import android.view.MotionEvent;

import com.telvilia.widget.widget.CustomConstraintLayout;

public final class TouchForwarder implements CustomConstraintLayout.TouchEventHandler {
    @Override
    public final void onTouchEvent(MotionEvent event) {
        owner.touchGestureHelper.onTouchEvent(event);
    }

    public TouchForwarder(BaseObvaNiaView owner) {
        this.owner=(owner);

    }

    public final BaseObvaNiaView owner;

}
