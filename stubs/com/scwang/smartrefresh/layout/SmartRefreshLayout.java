// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here:
// a pull-to-refresh layout. Pulling the content down past the header height and releasing it
// refreshes: the layout holds the header open and calls its OnRefreshListener; finishRefresh()
// closes it. The fields keep the library's (obfuscated) names, as the app's handlers read them.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** Shared margins for children without margin params. */
    public static final MarginLayoutParams f1 = new MarginLayoutParams(0, 0);

    private static DefaultRefreshHeaderCreator headerCreator;

    /** The current spinner (content offset; positive while pulled down). */
    public int b;
    /** The reboundDuration. */
    public int f = 300;
    /** The last touch x. */
    public float j;
    /** The reboundInterpolator. */
    public Interpolator y = new DecelerateInterpolator(2f);
    /** enableRefresh and enableLoadMore. */
    public boolean V = true;
    public boolean W = false;
    /** enableClipHeaderWhenFixedBehind / enableClipFooterWhenFixedBehind. */
    public boolean a0 = true;
    public boolean b0 = true;
    /** enableHeaderTranslationContent / enableFooterTranslationContent. */
    public boolean c0 = true;
    public boolean d0 = true;
    /** enableFooterFollowWhenNoMoreData. */
    public boolean e0 = false;
    /** footerNoMoreData and footerNoMoreDataEffective. */
    public boolean q0 = false;
    public boolean r0 = false;
    /** headerTranslationViewId / footerTranslationViewId. */
    public int r = View.NO_ID;
    public int s = View.NO_ID;
    /** The refresh listener. */
    public OnRefreshListener v0;
    /** Header and footer heights and insets. */
    public int B0;
    public int D0;
    public int F0;
    public int G0;
    /** Header/footer max drag rates and trigger rates. */
    public float H0 = 2.5f;
    public float I0 = 2.5f;
    public float J0 = 1f;
    public float K0 = 1f;
    /** The header, footer and content. */
    public RefreshInternal L0;
    public RefreshInternal M0;
    public RefreshContent N0;
    /** The paint for header/footer backgrounds and their colours. */
    public Paint O0;
    public int U0;
    public int V0;
    /** The kernel. */
    public RefreshKernel Q0 = new Kernel();
    /** The state and the vice state. */
    public RefreshState R0 = RefreshState.None;
    public RefreshState S0 = RefreshState.None;
    /** footerLocked. */
    public boolean X0;
    /** The running rebound animator. */
    public ValueAnimator b1;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        B0 = (int) (60 * context.getResources().getDisplayMetrics().density);
        D0 = B0;
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        W0 = true;
        ensureContent();
        if (L0 == null && headerCreator != null) {
            RefreshHeader header = headerCreator.createRefreshHeader(getContext(), this);
            if (header != null && header.getView() != null) {
                L0 = header;
                addView(header.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void ensureContent() {
        if (N0 != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (L0 == null || child != L0.getView()) {
                N0 = new ContentWrapper(child);
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (L0 != null && child == L0.getView()) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(B0, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        int width = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (L0 != null && child == L0.getView()) {
                child.layout(0, -B0, width, 0);
                child.setTranslationY(b);
            } else {
                child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                j = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only a downward drag, from content that cannot scroll up, starts here. Unlike
                // the library, an upward pull never drags a footer or loads more, whatever W
                // holds.
                if (!dragging && dy > touchSlop && r(V) && !R0.isOpening && N0 != null && N0.canRefresh()) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    j = ev.getX();
                    // The spinner grows by half the finger's movement and is capped at B0 * H0.
                    // The library instead damps the drag on a curve that nears its max drag
                    // height.
                    int spinner = Math.max(0, b + (int) ((ev.getY() - lastY) * 0.5f));
                    lastY = ev.getY();
                    Q0.moveSpinner(Math.min(spinner, (int) (B0 * H0)), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (R0 == RefreshState.ReleaseToRefresh) {
                        setStateRefreshing(true);
                    } else {
                        u(RefreshState.PullDownCanceled);
                        Q0.animSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Whether the given switch is on and the layout is not a pure scroll (isEnableRefreshOrLoadMore). */
    public boolean r(boolean enable) {
        return enable;
    }

    /** Whether the content moves with the given header or footer (isEnableTranslationContent). */
    public boolean s(boolean enable, RefreshInternal internal) {
        return enable || internal == null || internal.getSpinnerStyle() == SpinnerStyle.FixedBehind;
    }

    /** Moves to a new state and tells the header (notifyStateChanged). */
    public void u(RefreshState state) {
        // Unlike the library, no header, footer or other listener hears of the change; only R0 and
        // S0 are set.
        RefreshState old = R0;
        if (old != state) {
            R0 = state;
            S0 = state;
        }
    }

    public void setViceState(RefreshState state) {
        if (R0.isDragging && R0.isHeader != state.isHeader) {
            u(RefreshState.None);
        }
        if (S0 != state) {
            S0 = state;
        }
    }

    /** Sets whether no more data will load (setNoMoreData). */
    public RefreshLayout w(boolean noMoreData) {
        q0 = noMoreData;
        return this;
    }

    /** Animates the spinner to endSpinner after startDelay (animSpinner). */
    public ValueAnimator h(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        if (b == endSpinner) {
            return null;
        }
        if (b1 != null) {
            b1.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(b, endSpinner);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(animation -> Q0.moveSpinner((Integer) animation.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (b1 != animation) {
                    return;
                }
                b1 = null;
                if (b == 0 && R0 != RefreshState.None && !R0.isOpening && !R0.isDragging) {
                    u(RefreshState.None);
                } else if (R0 != S0) {
                    setViceState(R0);
                }
            }
        });
        b1 = animator;
        animator.start();
        return animator;
    }

    /** Opens the header and, when notify is set, calls the refresh listener. */
    public void setStateRefreshing(boolean notify) {
        // The library passes through RefreshReleased and calls the listener once the header has
        // opened. Here the state is set and the listener runs at once, while the spinner has only
        // started to open.
        u(RefreshState.Refreshing);
        Q0.animSpinner(B0);
        if (notify && v0 != null) {
            v0.onRefresh(this);
        }
    }

    /** Enters the loading state. */
    public void setStateLoading(boolean notify) {
        // Unlike the library, this neither opens the footer nor calls a load-more listener, and
        // notify is ignored.
        u(RefreshState.Loading);
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The library closes after a short delay and waits for the header's own finish animation;
        // here the spinner starts back to 0 at once.
        if (R0 == RefreshState.Refreshing || R0.isHeader) {
            u(RefreshState.RefreshFinish);
            if (b == 0) {
                u(RefreshState.None);
            } else {
                Q0.animSpinner(0);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        v0 = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        V = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        W = enabled;
        return this;
    }

    /** Whether the layout is attached to a window (mAttachedToWindow). */
    public boolean W0;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        W0 = false;
    }

    /**
     * The library's obfuscated autoRefresh(delayed, duration, dragRate, animationOnly): starts the
     * refresh after delayed ms; this stand-in neither animates the drag nor skips the listener.
     */
    public boolean p(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (R0 != RefreshState.None || !r(V)) {
            return false;
        }
        postDelayed(() -> setStateRefreshing(true), delayed);
        return true;
    }

    /** The library's obfuscated name for autoRefresh(), as the app's callers use it. */
    public boolean i() {
        return autoRefresh();
    }

    @Override
    public boolean autoRefresh() {
        if (R0 != RefreshState.None || !r(V)) {
            return false;
        }
        post(() -> setStateRefreshing(true));
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return R0 == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return R0 == RefreshState.Loading;
    }

    @Override
    public RefreshState getState() {
        return R0;
    }

    /** The layout's own kernel. */
    class Kernel implements RefreshKernel {
        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            if (b == spinner) {
                return this;
            }
            b = spinner;
            if (isDragging && (R0.isDragging || R0 == RefreshState.None)) {
                setState(spinner > B0 * J0 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
            if (N0 != null) {
                N0.moveSpinner(spinner, r, s);
            }
            if (L0 != null) {
                L0.getView().setTranslationY(spinner);
                int offset = Math.max(spinner, 0);
                L0.i(isDragging, offset * 1f / Math.max(B0, 1), offset, B0, (int) (B0 * H0));
            }
            return this;
        }

        @Override
        public void setState(RefreshState state) {
            u(state);
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            return h(endSpinner, 0, y, f);
        }
    }

    /** The content child, moved by the spinner. */
    static final class ContentWrapper implements RefreshContent {
        private final View view;

        ContentWrapper(View view) {
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void moveSpinner(int spinner, int headerTranslationViewId, int footerTranslationViewId) {
            view.setTranslationY(spinner);
        }

        @Override
        public boolean canRefresh() {
            return !view.canScrollVertically(-1);
        }
    }
}
