/*
 * Runs one tick of a fling animation on a wheel picker view each time the task runs. viewType 0
 * drives a WheelView and any other value a PlaneWheelView, with the same logic in both branches.
 * On the first tick the initial velocity is clamped to ±2000. Each tick then moves the scroll
 * position by velocity/100, stops at the ends of a non-looping list, slows the velocity by 20
 * toward zero and sends message 1000 to the view's handler. Once the speed is 20 or less, it calls
 * cancelFuture and sends message 2000.
 */
package wheel;

import android.view.View;

import com.telvilia.appbaseui.pickdate.wheelview.view.PlaneWheelView;
import com.telvilia.appbaseui.pickdate.wheelview.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {

    public final View view;

    public final float initialVelocity;

    // 2.14748365E9f means the velocity has not been taken from initialVelocity yet
    public float velocity;

    /**
     * 0 selects WheelView and any other value PlaneWheelView, the reverse of the mapping in
     * WheelScrollTask.
     */
    public final int viewType;

    public WheelFlingTask(View view, float velocity, int viewType) {
        super();
        this.viewType = viewType;
        this.view = view;
        this.initialVelocity = velocity;
        this.velocity = 2.14748365E9f;
    }

    @Override
    public final void run() {
        switch (this.viewType) {
            case 0:
                if (this.velocity == 2.14748365E9f) {
                    float initialVelocity = this.initialVelocity;
                    // Example: 3500 becomes 2000 and -2600 becomes -2000, while 1500 is kept as
                    // is.
                    if (Math.abs(initialVelocity) > 2000.0f) {
                        if (initialVelocity > 0.0f) {
                            this.velocity = 2000.0f;
                        } else {
                            this.velocity = -2000.0f;
                        }
                    } else {
                        this.velocity = initialVelocity;
                    }
                }

                float velocity = this.velocity;
                WheelView wheelView = (WheelView) this.view;

                // The fling ends once the speed has fallen to 20 or less in either direction.
                if (Math.abs(velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f) {
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(2000);
                } else {
                    // The step is truncated toward zero and then subtracted from the scroll
                    // position: velocity 2000 moves 20, 150 moves 1 and 60 moves 0.
                    int step = (int) (this.velocity / 100.0F);
                    float totalScrollY = wheelView.getTotalScrollY();
                    float offset = step;
                    wheelView.setTotalScrollY(totalScrollY - offset);

                    if (!wheelView.isLoop) {
                        float itemHeight = wheelView.getItemHeight();
                        // top and bottom are the scroll offsets that bring the first and last item
                        // to the initial position; with initPosition 2, 10 items and itemHeight
                        // 50, top is -100 and bottom is 350.
                        float top = -wheelView.getInitPosition() * itemHeight;
                        float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                        double scrollY = wheelView.getTotalScrollY();
                        double margin = itemHeight * 0.25;
                        // Within a quarter item of either end, that bound is moved to the current
                        // position plus offset, which is where the scroll stood before this tick's
                        // move.
                        if (scrollY - margin < top)
                            top = wheelView.getTotalScrollY() + offset;
                        else if (wheelView.getTotalScrollY() + margin > bottom)
                            bottom = wheelView.getTotalScrollY() + offset;

                        // At a bound the position is pinned to it, truncated to int, and velocity
                        // is set to 40 (or -40 at the bottom). The decay below cuts that to 20 or
                        // -20, so the next run ends the fling.
                        if (wheelView.getTotalScrollY() <= top) {
                            this.velocity = 40.0F;
                            wheelView.setTotalScrollY((int) top);
                        }
                        else if (wheelView.getTotalScrollY() >= bottom) {
                            wheelView.setTotalScrollY((int) bottom);
                            this.velocity = -40.0F;
                        }
                    }

                    // Each tick moves velocity 20 toward zero, so 2000 reaches 20 after 99 ticks,
                    // and 30 becomes 10.
                    if (this.velocity < 0.0f) {
                        this.velocity += 20.0F;
                    } else {
                        this.velocity -= 20.0F;
                    }
                    wheelView.getHandler().sendEmptyMessage(1000);
                }
                break;
            default:
                // These are the same steps as case 0, applied to a PlaneWheelView.
                if (this.velocity == 2.14748365E9f) {
                    float initialVelocity = this.initialVelocity;
                    if (Math.abs(initialVelocity) > 2000.0f) {
                        if (initialVelocity > 0.0f) {
                            this.velocity = 2000.0f;
                        } else {
                            this.velocity = -2000.0f;
                        }
                    } else {
                        this.velocity = initialVelocity;
                    }
                }

                velocity = this.velocity;
                PlaneWheelView planeWheelView = (PlaneWheelView) this.view;

                if (Math.abs(velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f) {
                    planeWheelView.cancelFuture();
                    planeWheelView.getHandler().sendEmptyMessage(2000);
                } else {
                    int step = (int) (this.velocity / 100.0F);
                    float totalScrollY = planeWheelView.getTotalScrollY();
                    float offset = step;
                    planeWheelView.setTotalScrollY(totalScrollY - offset);

                    if (!planeWheelView.isLoop) {
                        float itemHeight = planeWheelView.getItemHeight();
                        float top = -planeWheelView.getInitPosition() * itemHeight;
                        float bottom = (planeWheelView.getItemsCount() - 1 - planeWheelView.getInitPosition()) * itemHeight;
                        double scrollY = planeWheelView.getTotalScrollY();
                        double margin = itemHeight * 0.25;
                        if (scrollY - margin < top)
                            top = planeWheelView.getTotalScrollY() + offset;
                        else if (planeWheelView.getTotalScrollY() + margin > bottom)
                            bottom = planeWheelView.getTotalScrollY() + offset;

                        if (planeWheelView.getTotalScrollY() <= top) {
                            this.velocity = 40.0F;
                            planeWheelView.setTotalScrollY((int) top);
                        }
                        else if (planeWheelView.getTotalScrollY() >= bottom) {
                            planeWheelView.setTotalScrollY((int) bottom);
                            this.velocity = -40.0F;
                        }
                    }

                    if (this.velocity < 0.0f) {
                        this.velocity += 20.0F;
                    } else {
                        this.velocity -= 20.0F;
                    }
                    planeWheelView.getHandler().sendEmptyMessage(1000);
                }
        }
    }
}
