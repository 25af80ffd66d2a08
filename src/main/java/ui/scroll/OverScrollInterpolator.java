/*
 * Shapes overscroll animation timing and offers static helpers that hit-test a touch point down
 * the view tree to decide whether nested content still blocks scrolling. The curve is normalized
 * at class load so that x = 1 maps to 1, and mode 1 swaps in a plain ease-out. The recursive
 * checks enter the topmost visible child under the point and restore the point afterwards.
 */
package ui.scroll;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

// Custom interpolator for overscroll animation
public final class OverScrollInterpolator implements Interpolator {
    public static final float displayDensity;

    public static final float normalizer;

    public static final float offset;

    public final int mode;

    static {
        float f = Resources.getSystem().getDisplayMetrics().density;
        displayDensity = f;
        normalizer = 1.0F / overscrollCurve(1.0F);
        // normalizer * overscrollCurve(1) is 1 up to float rounding, so offset is near zero and
        // absorbs exactly that rounding at x = 1.
        offset = 1.0F - normalizer * overscrollCurve(1.0F);
    }

    public OverScrollInterpolator(int mode) {
        this.mode = mode;
    }

    public static boolean canScrollDownRecursive(View v, PointF p, boolean isTrue) {
        // A visible view that can still move its content in the positive direction stops the
        // search with false.
        if (v.canScrollVertically(1)) {
            if (v.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        if (v instanceof ViewGroup) {
            // Only plain containers are searched; list, scroll, web and nested-scrolling views are
            // treated as leaves.
            if ((p != null) && !(v instanceof AbsListView) &&
                    !(v instanceof ScrollView) && !(v instanceof ScrollingView) &&
                    !(v instanceof WebView) && !(v instanceof NestedScrollingChild)) {
                ViewGroup group = (ViewGroup) v;
                int count = group.getChildCount();
                PointF point = new PointF();
                // Children are tried from the last index down, so the one drawn on top wins; the
                // first child under the point ends the loop.
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(count - 1 - i);
                    if (isPointInChild(group, child, p.x, p.y, point)) {
                        // A child tagged fixed or fixed-top ends the search with false.
                        if (!"fixed".equals(child.getTag()) && !"fixed-top".equals(child.getTag())) {
                            p.offset(point.x, point.y);
                            boolean handled = canScrollDownRecursive(child, p, isTrue);
                            p.offset(-point.x, -point.y);
                            return handled;
                        }
                        return false;
                    }
                }
            }
        }
        // With isTrue false, the view must also be able to scroll toward negative offsets before
        // true is returned.
        if (!isTrue) {
            if (!v.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    public static boolean canScrollUpRecursive(View v, PointF p) {
        // Mirrors the check above for the negative direction; here every ViewGroup is searched,
        // fixed-bottom replaces fixed-top, and no final scroll test follows.
        if (v.canScrollVertically(-1)) {
            if (v.getVisibility() == View.VISIBLE) {
                return false;
            }
        }

        if (v instanceof ViewGroup) {
            if (p != null) {
                ViewGroup group = (ViewGroup) v;
                int count = group.getChildCount();
                PointF point = new PointF();
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(count - 1 - i);
                    if (isPointInChild(group, child, p.x, p.y, point)) {
                        if (!"fixed".equals(child.getTag()) && !"fixed-bottom"
                                .equals(child.getTag())) {
                            p.offset(point.x, point.y);
                            boolean handled = canScrollUpRecursive(child, p);
                            p.offset(-point.x, -point.y);
                            return handled;
                        }
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static int dpToPx(float f) {
        // Rounds half up for non-negative input: at density 2, 10.3 dp gives 20.6 + 0.5 = 21.1, so
        // 21 px.
        return (int) ((f * displayDensity) + 0.5F);
    }

    public static boolean isPointInChild(View parent, View child, float x, float y,
                                          PointF point) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] coords = new float[2];
        coords[0] = x;
        coords[1] = y;
        // Moves the point into child coordinates: x = 50 in a parent scrolled by 0, with the
        // child's left edge at 30, becomes 20.
        coords[0] = coords[0] + (parent.getScrollX() - child.getLeft());
        coords[1] = coords[1] + (parent.getScrollY() - child.getTop());
        boolean isInChild = (coords[0] >= 0.0F) && (coords[1] >= 0.0F) &&
                (coords[0] < (child.getWidth())) && (coords[1] < child.getHeight());
        if (isInChild) {
            // Stores the shift, -30 in that example, so callers can offset the point into the
            // child and back; on a miss the point is left as it was.
            point.set(coords[0] - x, coords[1] - y);
        }
        return isInChild;
    }

    public static boolean isScrollable(View v) {
        // Unlike the recursive checks, ViewPager and NestedScrollingParent also count here.
        return (v instanceof AbsListView) || (v instanceof ScrollView) ||
                (v instanceof ScrollingView) || (v instanceof WebView) || (v instanceof NestedScrollingChild) ||
                (v instanceof ViewPager) ||
                (v instanceof NestedScrollingParent);
    }

    public static int measureHeight(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // A view without layout params is measured as match-parent width and wrap-content height.
        if (lp == null)
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The parent spec 0 is unspecified with size 0, so only a fixed width becomes exact.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int heightSpec;

        if (lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            // A zero, match or wrap height is left unbounded, so the view reports its natural
            // height.
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        v.measure(widthSpec, heightSpec);

        return v.getMeasuredHeight();
    }

    public static float overscrollCurve(float x) {
        float ex = x * 8.0F;

        if (ex < 1.0F) {
            // This branch covers x under 0.125; at x = 0 it gives 0 - (1 - 1) = 0.
            return ex - (1.0F - (float) Math.exp(-ex));
        } else {
            return androidx.privacysandbox.ads.adservices.java.internal.a_2.a(1.0F, (float) Math.exp(1.0F - ex),
                    0.63212055F, 0.36787945F);
        }
    }

    @Override
    public float getInterpolation(float x) {
        // Mode 1 is a quadratic ease-out: x = 0.5 gives 1 - 0.25 = 0.75.
        if (this.mode == 1)
            return 1.0F - (1.0F - x) * (1.0F - x);

        float output = normalizer * overscrollCurve(x);
        // The offset is added only to positive output, so 0 maps to 0 unchanged.
        if (output > 0.0F)
            return output + offset;

        return output;
    }
}
