/*
 * Keeps one float, totalScrollY, as the pixel offset from initPosition. onDraw derives from it the
 * centre index, the offset within a row and selectedItem, while drags, fling tasks and settle
 * tasks change it. A drag adds the finger movement directly and, unless the wheel loops, clamps it
 * to the ends. Lifting the finger without a fling settles the wheel; a fling passes the velocity
 * to a task on a single-thread scheduled executor. Each new task and each touch-down cancels the
 * running future first, and detaching shuts the executor down until obtainExecutor makes a new
 * one.
 */
package com.telvilia.appbaseui.pickdate.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.telvilia.appbaseui.pickdate.wheelview.adapter.WheelAdapter;
import com.telvilia.appbaseui.pickdate.wheelview.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.layout.ImageFitMode;
import wheel.WheelFlingTask;
import wheel.WheelScrollTask;

/**
 * Vertical picker wheel: the items of its adapter scroll past a centre line, and the one that
 * stops on it is selected. Items away from the centre are drawn smaller and fainter, as on a
 * drum. Flings and settling run as timer tasks ({@link WheelFlingTask}, {@link WheelScrollTask})
 * that move {@link #getTotalScrollY()} and post to this view's handler: 1000 redraws, 2000 settles
 * on the nearest item, 3000 reports the selection.
 */
public class WheelView extends View {

    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SETTLE = 2000;
    static final int MSG_SELECTED = 3000;

    /** Whether the items repeat endlessly instead of stopping at both ends. */
    public boolean isLoop = false;
    /**
     * Public so that subclasses can check it; onItemSelected calls it only when it is non-null.
     */
    public OnItemSelectedListener onItemSelectedListener;

    private WheelAdapter adapter;
    /**
     * A single thread runs the fling and settle tasks one at a time. It is replaced by a new
     * executor once it has been shut down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * The running fling or settle task, or null when none is running.
     */
    private ScheduledFuture<?> future;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * onMeasure uses this as the number of rows of height, and onDraw as the width of the band it
     * draws.
     */
    private int visibleCount = 7;
    /**
     * Used only once updateItemHeight runs; until then the row height is the 40dp set in the
     * constructor.
     */
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient = true;
    private boolean centerLabel = true;
    private ImageFitMode dividerType = ImageFitMode.FILL;
    /**
     * Pixel height of one row. It is the unit for scrolling, measuring, settling and placing the
     * dividers.
     */
    private float itemHeight;
    /**
     * Pixels scrolled away from initPosition; a positive value moves later items towards the
     * centre.
     */
    private float totalScrollY;
    /**
     * The index that sits on the centre line when totalScrollY is 0.
     */
    private int initPosition;
    /**
     * Rewritten on every onDraw from the scroll position, so its value is only current after a
     * draw.
     */
    private int selectedItem;
    /**
     * Raw screen Y of the previous touch event. Raw coordinates keep a drag steady even if the
     * view moves.
     */
    private float lastY;

    /**
     * Bound to the main looper, so messages the tasks send from the executor thread run their view
     * work on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SETTLE:
                    smoothScrollToItem();
                    break;
                case MSG_SELECTED:
                    onItemSelected();
                    break;
                default:
                    break;
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * Text sizes scale with scaledDensity, so they follow the user's font size. The divider width
     * and the starting row height scale with density only.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextSize(18 * density);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextSize(16 * density);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        // Only flings are handled here; drags are tracked in onTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
    }

    /**
     * Cancels any task and puts the wheel back on the first item before the new data is measured
     * and drawn.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        cancelFuture();
        totalScrollY = 0;
        initPosition = 0;
        selectedItem = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Does not redraw, so the change shows at the next draw.
     */
    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public boolean isCyclic() {
        return isLoop;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    /** Item height becomes the larger text size times this multiplier. */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        updateItemHeight();
    }

    public boolean isAlphaGradient() {
        return alphaGradient;
    }

    /** When false, items away from the centre keep full opacity. */
    public void setAlphaGradient(boolean gradient) {
        alphaGradient = gradient;
        invalidate();
    }

    /** Number of items drawn at once, the centre one included. */
    public void setItemsVisibleCount(int count) {
        // Changes both the measured height and how many rows onDraw draws.
        visibleCount = count;
        requestLayout();
        invalidate();
    }

    public boolean isCenterLabel() {
        return centerLabel;
    }

    /** Whether a label is shown only on the centre item; this wheel draws no labels. */
    public void setCenterLabel(boolean centerOnly) {
        centerLabel = centerOnly;
    }

    /** Text size of the items off the centre, in sp. */
    public void setTextSizeOut(float sizeSp) {
        // The size in sp is turned into pixels. Row height is then recomputed, since it follows
        // the larger of the two text sizes.
        outerPaint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        updateItemHeight();
    }

    /** Text size of the centre item, in sp. */
    public void setTextSizeCenter(float sizeSp) {
        centerPaint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        updateItemHeight();
    }

    public void setTextColorOut(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public ImageFitMode getDividerType() {
        return dividerType;
    }

    /** RECT outlines the centre item; the other types draw a line above and below it. */
    public void setDividerType(ImageFitMode type) {
        dividerType = type;
        invalidate();
    }

    public void setDividerColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    private void updateItemHeight() {
        // Example: centre 18sp and outer 16sp at scaledDensity 2 give 36 and 32 px, and 36 × 1.6 =
        // 57.6 px per row.
        itemHeight = Math.max(centerPaint.getTextSize(), outerPaint.getTextSize()) * lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Moves the wheel by making index the new origin and zeroing the scroll, with no range check.
     * In non-loop mode an out-of-range index simply leaves rows undrawn.
     */
    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = index;
        selectedItem = index;
        totalScrollY = 0;
        invalidate();
    }

    /** Index of the item on the centre line. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (isLoop && (selectedItem < 0 || selectedItem >= count)) {
            return Math.max(0, Math.min(count - 1, Math.abs(Math.abs(selectedItem) - count)));
        }
        // Outside the loop case the result is clamped to the valid range; for example, 9 with 5
        // items gives 4.
        return Math.max(0, Math.min(count - 1, selectedItem));
    }

    public int getItemsCount() {
        // Gives 0 when there is no adapter, which makes onDraw and getCurrentItem return early.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    /**
     * Stores the value without redrawing; a redraw happens when MSG_INVALIDATE is sent.
     */
    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /**
     * Returns the main-looper handler above, so code that sends messages through getHandler()
     * reaches handleMessage.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Stops a running fling or settle. */
    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // Cancelling with true interrupts a task that is mid-run, and clearing the field marks
            // that nothing is running.
            future.cancel(true);
            future = null;
        }
    }

    /** Flings with the given vertical speed; the wheel then settles on an item. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        // Starts at once and repeats 5 ms after each run finishes, until the task or a cancel
        // stops it.
        future = obtainExecutor().scheduleWithFixedDelay(new WheelFlingTask(this, velocityY, flingTaskType()), 0, 5, TimeUnit.MILLISECONDS);
    }

    private ScheduledExecutorService obtainExecutor() {
        // After onDetachedFromWindow has shut the executor down, a view that is scrolled again
        // gets a fresh one instead of a rejected task.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    /** Settles on the item nearest the centre line. */
    public void smoothScrollToItem() {
        cancelFuture();
        // Adding itemHeight before the second modulo keeps the offset in [0, itemHeight) even when
        // the scroll is negative. For example, with itemHeight 40 and totalScrollY -30, -30 % 40 =
        // -30, plus 40 gives 10, and 10 % 40 = 10.
        float offset = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        // Offsets past half a row go forward to the next row, and the rest go back. With a row of
        // 40, an offset of 35 gives +5 and an offset of 10 gives -10. The cast drops any fraction.
        int distance = (int) (offset > itemHeight / 2f ? itemHeight - offset : -offset);
        future = obtainExecutor().scheduleWithFixedDelay(new WheelScrollTask(this, distance, scrollTaskType()), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Type that {@link WheelFlingTask} drives this view as. */
    int flingTaskType() {
        return 0;
    }

    /** Type that {@link WheelScrollTask} drives this view as. */
    int scrollTaskType() {
        return 1;
    }

    /** Reports the current item to the listener, after a short pause so a new touch can cancel it. */
    protected void onItemSelected() {
        if (onItemSelectedListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getCurrentItem is read when the runnable runs, 200 ms after posting, not
                    // when it was posted.
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }, 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults, 40dp rows times 7 give 280dp. resolveSize then applies the parent's
        // exact or maximum constraint.
        int height = (int) (itemHeight * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, and its result decides below whether lifting the
        // finger settles the wheel.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                // Keeps a scrolling parent from taking over the vertical drag once it has started
                // on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which scrolls towards later items.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    // With 5 items, initPosition 2 and rows of 40 px, the scroll is held within
                    // -80 and 80, so item 0 or item 4 is the furthest that can reach the centre.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action settle the wheel unless the detector has just
                // started a fling.
                if (!fling) {
                    smoothScrollToItem();
                }
                break;
        }
        return true;
    }

    /** Draws one item's text centred at y; distance is how many items it is from the centre. */
    protected void drawItem(Canvas canvas, String text, float y, float distance) {
        Paint paint = Math.abs(distance) < 0.5f ? centerPaint : outerPaint;
        // Shrinks rows vertically by 12% per row of distance, down to half height: a distance of 2
        // gives 0.76, and from about 4.2 rows on the scale stays at 0.5.
        float scale = Math.max(0.5f, 1f - Math.abs(distance) * 0.12f);
        int saveCount = canvas.save();
        canvas.scale(1f, scale, getWidth() / 2f, y);
        // Fades by 25% per row of distance, down to 20%: a distance of 1 gives alpha 191 and a
        // distance of 4 gives 51. The paint is shared, so alpha is set again on every call.
        paint.setAlpha(alphaGradient ? (int) (255 * Math.max(0.2f, 1f - Math.abs(distance) * 0.25f)) : 255);
        canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2f, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // floor, rather than a cast, keeps negative scrolls correct. With rows of 40 and a scroll
        // of -30, change is -1 and offset is 10, so the centre row is initPosition - 1.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int centre = initPosition + change;
        // An offset past half a row means the next row is closer to the centre line; with an
        // offset of 10 out of 40, the centre row stays selected.
        selectedItem = offset > itemHeight / 2f ? centre + 1 : centre;
        if (isLoop) {
            // Wraps into range, so -1 with 5 items becomes 4.
            selectedItem = ((selectedItem % count) + count) % count;
        }
        float middle = getHeight() / 2f;
        // With 7 visible rows, half is 4, so 9 rows are drawn and the partly visible rows at both
        // edges show while scrolling.
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = centre + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = middle + i * itemHeight - offset;
            // The distance passed is i minus the offset as a fraction of a row. For example, i = 1
            // with an offset of 10 out of 40 gives 0.75.
            drawItem(canvas, String.valueOf(adapter.getItem(index)), y, (y - middle) / itemHeight);
        }
        if (dividerType == ImageFitMode.RECT) {
            // The paint's style is saved and restored because the line branch draws with the same
            // paint.
            Paint.Style style = linePaint.getStyle();
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, middle - itemHeight / 2f, getWidth(), middle + itemHeight / 2f, linePaint);
            linePaint.setStyle(style);
        } else {
            canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, linePaint);
            canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, linePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        // Interrupts any running task and stops the thread; obtainExecutor makes a new executor if
        // the view scrolls again.
        executor.shutdownNow();
    }
}
