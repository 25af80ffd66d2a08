package app.behavior;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Base for behaviors attached to a child through CoordinatorLayoutParams. Every hook defaults to
 * doing nothing or returning false, so a subclass overrides only what it needs.
 */
public abstract class CoordinatorBehavior {
    /**
     * Create a new Behavior.
     */
    public CoordinatorBehavior() {
    }

    /**
     * Intercept touch screen motion events
     *
     * @param parent The parent CoordinatorLayout
     * @param child  The child view of the CoordinatorLayout this Behavior is associated with
     * @param ev     the MotionEvent describing the touch event being processed
     * @return true if the Behavior intercept touch event, false otherwise
     */
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child,
                                         @NonNull MotionEvent ev) {
        return false;
    }

    /**
     * Handles touch screen motion events.
     *
     * @param parent The parent CoordinatorLayout
     * @param child  The child view of the CoordinatorLayout this Behavior is associated with
     * @param ev     The motion event currently being processed
     * @return true if the Behavior handled the touch event, otherwise false
     */
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child,
                                @NonNull MotionEvent ev) {
        return false;
    }

    /**
     * Called once the child view is detached from this behavior and CoordinatorLayout
     *
     * @param parent The parent CoordinatorLayout
     * @param child  The child view of the CoordinatorLayout this Behavior is associated with
     */
    public void onDetachedFromLayout(@NonNull CoordinatorLayout parent, @NonNull View child) {
    }

    /**
     * Called when this Behavior is replaced on the LayoutParams holding it.
     */
    public void onDetach() {
    }

    /**
     * blocking children interaction below of the dependency
     *
     * @param child the dependency
     * @return true if this behavior is currently blocking the possibility
     * of this view being touched, focused, or interacted with by user input
     */
    public boolean blocksInteractionBelow(@NonNull View child) {
        return false;
    }

    /**
     * Default false: the child declares no dependency on any other view.
     */
    public boolean layoutDependsOn(@NonNull View child, @NonNull View dependency) {
        return false;
    }

    /**
     * Default false: the child is reported unchanged when a dependency changes.
     */
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return false;
    }

    /**
     * Default false: this behavior does not measure the child itself.
     */
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child,
                                  int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    /**
     * Default false: this behavior does not lay out the child itself.
     */
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        return false;
    }

    /**
     * Default false: declines every nested scroll offered to it.
     */
    public boolean onStartNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull View child,
            @NonNull View directTargetChild,
            @NonNull View target,
            int axes,
            int type) {
        return false;
    }

    /**
     * Receives only vertical amounts, as forwarded by onNestedScrollInternal.
     */
    public void onNestedScrollAccepted(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull View child,
            @NonNull View target,
            int dyConsumed,
            int dyUnconsumed) {
        // no-op
    }

    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        // no-op
    }

    /**
     * Marks all unconsumed distance as consumed on both axes, then forwards only the vertical
     * values. consumed must have at least two slots: 0 for x, 1 for y. Example: consumed {2,0},
     * dxUnconsumed 5, dyUnconsumed -3 gives {7,-3}.
     */
    public void onNestedScrollInternal(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull View child,
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type,
            @NonNull int[] consumed) {
        // Adds rather than overwrites, so amounts already in the array are kept.
        consumed[0] += dxUnconsumed;
        consumed[1] += dyUnconsumed;
        onNestedScrollAccepted(
                coordinatorLayout, child, target, dyConsumed, dyUnconsumed);
    }

    /**
     * Default consumes nothing before the scroll and leaves consumed untouched.
     */
    public void onNestedPreScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull View child,
            @NonNull View target,
            int dx,
            int dy,
            @NonNull int[] consumed,
            int type) {
        // no-op
    }

    /**
     * Default false: this behavior does not handle the rectangle request itself.
     */
    public boolean onRequestChildRectangleOnScreen(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull View child,
            @NonNull Rect rectangle,
            boolean immediate) {
        return false;
    }

    /**
     * Default false: supplies no dodge rectangle and leaves rect as passed in.
     */
    public boolean getInsetDodgeRect(@NonNull View child, @NonNull Rect rect) {
        return false;
    }

    /**
     * Called by CoordinatorLayoutParams when this behavior is inflated from XML or set via
     * setBehavior.
     */
    public void attachLayoutParams(@NonNull CoordinatorLayoutParams params) {
        // no-op
    }

    /**
     * Hook allowing a behavior to re-apply a representation of its internal state that had previously
     * been generated by {@link #onSaveInstanceState}.
     *
     * @param child  The child view this Behavior is associated with. The view does
     *               not need to be a direct child of the CoordinatorLayout.
     * @param state  The previously saved state that was generated by a Behavior of
     *               the same type
     * @see #onSaveInstanceState(View)
     */
    public void onRestoreInstanceState(@NonNull View child, @NonNull Parcelable state) {
        // no-op
    }

    /**
     * Hook allowing a behavior to generate a representation of its internal state that
     * can later be used to create a new instance with that same state.
     *
     * @param child        The child view this Behavior is associated with. The view does
     *                     not need to be a direct child of the CoordinatorLayout.
     * @return Parcelable The state of the Behavior. Subclasses will need to re-apply
     * this state with {@link #onRestoreInstanceState} later.
     * @see #onRestoreInstanceState(View, Parcelable)
     */
    @NonNull
    public Parcelable onSaveInstanceState(@NonNull View child) {
        // EMPTY_STATE means there is nothing to restore. Never return null, since the method is
        // @NonNull.
        return View.BaseSavedState.EMPTY_STATE;
    }
}
