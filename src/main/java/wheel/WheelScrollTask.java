/*
 * Runs one tick of an eased scroll that moves a wheel picker view by a set distance. viewType 0
 * drives a PlaneWheelView and any other value a WheelView, the reverse of WheelFlingTask, with the
 * same logic in both branches. Each tick adds a tenth of the remaining distance, at least one
 * unit, to the view's scroll position and sends message 1000 to its handler. When at most one unit
 * is left, or a non-looping view reaches an end, it calls cancelFuture and sends message 3000.
 */
package wheel;

import android.view.View;

import com.telvilia.appbaseui.pickdate.wheelview.view.PlaneWheelView;
import com.telvilia.appbaseui.pickdate.wheelview.view.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {

    public final View view;

    public final int distance;

    // Integer.MAX_VALUE means the remaining distance has not been taken from distance yet
    public int remaining;

    public int step;

    public final int viewType;

    public WheelScrollTask(View view, int distance, int viewType) {
        super();
        this.viewType = viewType;
        this.view = view;
        this.distance = distance;
        this.remaining = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        switch (this.viewType) {
            case 0:
                if (this.remaining == Integer.MAX_VALUE) {
                    this.remaining = this.distance;
                }
                // The tenth is truncated toward zero, and a zero step becomes ±1 by the sign of
                // remaining: remaining 37 gives step 3, 7 gives 0 and then 1, and -5 gives -1.
                this.step = (int)((float)this.remaining * 0.1F);

                if (this.step == 0) {
                    if (this.remaining < 0) {
                        this.step = -1;
                    } else {
                        this.step = 1;
                    }
                }

                // With remaining 1, 0 or -1, the step computed above is not applied.
                if (Math.abs(this.remaining) <= 1) {
                    PlaneWheelView wheelView = (PlaneWheelView)this.view;
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                } else {
                    PlaneWheelView wheelView = (PlaneWheelView)this.view;
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() + (float)this.step);

                    if (!wheelView.isLoop) {
                        float itemHeight = wheelView.getItemHeight();
                        float top = -wheelView.getInitPosition() * itemHeight;
                        float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

                        // Reaching or passing an end undoes this tick's step and ends the scroll
                        // at once, without updating remaining.
                        if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - (float)this.step);
                            wheelView.cancelFuture();
                            wheelView.getHandler().sendEmptyMessage(3000);

                            return;
                        }
                    }

                    wheelView.getHandler().sendEmptyMessage(1000);
                    // Example: distance 25 moves by 2, 2, 2 and then by 1 each tick from remaining
                    // 19 down to 2, leaving 1 unmoved when it stops.
                    this.remaining -= this.step;
                }
                break;
            default:
                // These are the same steps as case 0, applied to a WheelView.
                if (this.remaining == Integer.MAX_VALUE) {
                    this.remaining = this.distance;
                }
                this.step = (int)((float)this.remaining * 0.1F);

                if (this.step == 0) {
                    if (this.remaining < 0) {
                        this.step = -1;
                    } else {
                        this.step = 1;
                    }
                }

                if (Math.abs(this.remaining) <= 1) {
                    WheelView wheelView = (WheelView)this.view;
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                } else {
                    WheelView wheelView = (WheelView)this.view;
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() + (float)this.step);

                    if (!wheelView.isLoop) {
                        float itemHeight = wheelView.getItemHeight();
                        float top = -wheelView.getInitPosition() * itemHeight;
                        float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

                        if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - (float)this.step);
                            wheelView.cancelFuture();
                            wheelView.getHandler().sendEmptyMessage(3000);

                            return;
                        }
                    }

                    wheelView.getHandler().sendEmptyMessage(1000);
                    this.remaining -= this.step;
                }
        }
    }
}
