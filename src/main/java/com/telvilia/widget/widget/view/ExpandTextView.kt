package com.telvilia.widget.widget.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import app.calculator.SeatUpdateTask
import app.widget.expand.ExpandTextClickableSpan
import app.widget.expand.ExpandTextRunnable
import com.telvilia.widget.R
import images.ZoomedImageSpan
import kotlin.math.abs

/**
 * Custom TextView that supports expand/collapse functionality with
 * programmable styling and interactive callbacks.
 */
class ExpandTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = DEFAULT_STYLE
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Set through the public setters; null means no callback.
     */
    private var changeExpandClickListener: OnChangeExpandClickListener? = null
    private var contentClickListener: OnContentClickListener? = null
    private var expandCallback: OnExpandCallbackListener? = null

    // State
    private var maxLines = 4
    private var expandText = "[More]"
    private var collapseText = "[Less]"
    private var ellipsizeText = "..."
    internal var iconSize = dpToPx(20F)
    private var iconPadding = dpToPx(4f)
    private var showCollapseButton = true
    internal var iconClickScale = 2F
    internal var iconClickPadding = dpToPx(10F)
    internal var useIconClickPadding = true
    private var defaultExpanded = false
    private var isExpanded = false
    var fullText = ""

    /** Spans (mentions) over ranges of [fullText]; those inside the shown text are applied to it. */
    var cachedSpans: List<Pair<Any, IntRange>> = emptyList()

    // Colors
    private var textColor = 0
    private var actionColor = 0

    // Icons
    private var expandIcon: Drawable? = null
    private var collapseIcon: Drawable? = null

    // Touch handling
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchDownX = 0F
    private var touchDownY = 0F
    private var clickPending = false

    /** Set by a clickable span in the text when it has consumed the current click. */
    var clickHandled = false

    // Click areas for icons
    val expandBounds = Rect()
    val collapseBounds = Rect()

    /**
     * Constructor to initialize attributes and properties
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0).apply {
            // The attribute default of 3 lines replaces the field initializer of 4 when the view
            // is built from XML.
            maxLines = getInt(12, 3)
            textColor = getColor(2, resources.getColor(R.color.ui_text))

            expandText = getString(7) ?: "[More]"
            collapseText = getString(1) ?: "[Less]"
            actionColor = getColor(5, resources.getColor(R.color.google_blue))
            // With no attribute the ellipsis is a single ellipsis character, not three dots.
            ellipsizeText = getString(4) ?: "\u2026"

            expandIcon = getDrawable(6)
            collapseIcon = getDrawable(0)
            iconSize = getDimensionPixelSize(11, dpToPx(20F))
            iconPadding = getDimensionPixelSize(10, dpToPx(4F))

            showCollapseButton = getBoolean(13, true)
            defaultExpanded = getBoolean(3, false)

            iconClickScale = getFloat(9, 2F)
            iconClickPadding = getDimensionPixelSize(8, dpToPx(10F))
            useIconClickPadding = getBoolean(14, true)
            recycle()
        }

        // Icons are rasterized to a square of iconSize so their span size is fixed.
        expandIcon = expandIcon?.toBitmapDrawable(iconSize, iconSize)
        collapseIcon = collapseIcon?.toBitmapDrawable(iconSize, iconSize)

        // Starts in the default state; setText later resets to it as well.
        isExpanded = defaultExpanded
        textColor.let(::setTextColor)
        setGravity(Gravity.START)
        requestLayout()
    }

    /**
     * Shows the full text, and when it exceeds maxLines also appends a collapse control on its own
     * line.
     */
    private fun setTextExpanded(availableWidth: Int) {
        val baseText = fullText
        val layout = StaticLayout(
            baseText, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, lineSpacingExtra, true
        )

        val builder = SpannableStringBuilder().apply {
            append(baseText)
            setSpan(ExpandedContentSpan(this@ExpandTextView), 0, baseText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            applyCachedSpans(this, baseText.length)
        }

        when {
            // The icon form takes precedence over the collapse text when both are available.
            layout.lineCount > maxLines && showCollapseButton && collapseIcon != null -> {
                builder.append("\n")
                val iconWidth = iconSize.toFloat()
                val spaceWidth = paint.measureText(" ")
                // Spaces pad the control toward the right edge: 300 px width, 20 px icon and 5 px
                // spaces give 56 spaces.
                val remain = if (spaceWidth > 0F) ((availableWidth - iconWidth) / spaceWidth).toInt() else 0
                if (remain > 0) {
                    builder.append(" ".repeat(remain))
                }
                val start = builder.length
                builder.append(" ")
                val end = builder.length
                builder.setSpan(ZoomedImageSpan(collapseIcon!!), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // The offset task runs after layout, when the icon position is known.
                post(SeatUpdateTask(this, start, 3))
                builder.setSpan(ExpandTextClickableSpan(this, 1), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            layout.lineCount > maxLines && showCollapseButton -> {
                builder.append("\n")
                // Estimates how many characters fit by dividing width by text size, then pads so
                // the collapse text sits at the right.
                val spaceCount = availableWidth / paint.textSize
                val collapseLen = collapseText.length
                val remainSize = (spaceCount.toInt() - collapseLen).coerceAtLeast(0)
                if (remainSize > 0) {
                    builder.append(" ".repeat(remainSize))
                }
                builder.append(collapseText)
                // The span starts after the full text, the newline and the padding, so it covers
                // only the collapse text.
                builder.setSpan(
                    ForegroundColorSpan(actionColor), baseText.length + 1 + remainSize, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(CollapseTextSpan(this), baseText.length + 1 + remainSize, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        text = builder
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * This method measures the content of the TextView to determine how much space it needs.
     * It modifies the text if it exceeds the max number of lines, adds the expand/collapse text or icon,
     * and handles the padding and layout logic for text that is either expanded or collapsed.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A width of zero or less, such as during a first unspecified pass, skips all text
        // rewriting.
        val availableWidth = measuredWidth - paddingLeft - paddingRight
        if (availableWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val layout = StaticLayout(
            fullText, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, lineSpacingExtra, true
        )

        // Measures the original text, not the current spans, so appended controls never count
        // toward the line limit.
        if (layout.lineCount > maxLines) {
            if (isExpanded) {
                // Callbacks fire on every measure pass, so they can repeat for the same state.
                expandCallback?.onExpanded()
                setTextExpanded(availableWidth)
            } else {
                expandCallback?.onCollapsed()
                // Truncation works on the last visible line; earlier lines are kept whole.
                val lineIndex = maxLines - 1
                val lineStart = layout.getLineStart(lineIndex)
                val lineEnd = layout.getLineEnd(lineIndex)
                val lineText = fullText.substring(lineStart, lineEnd)
                // Room is kept for the ellipsis plus either the icon and padding or a space and
                // the expand text.
                var reservedWidth = expandIcon?.let { (iconSize + iconPadding).toFloat() + paint.measureText(ellipsizeText) }
                    ?: paint.measureText(
                        ellipsizeText + " " + expandText
                    )

                var end = lineText.length
                // Shrinks the last line one character at a time until it and the reserved room
                // fit; if none fit, end stays at the full length.
                for (i in lineText.length - 1 downTo 0) {
                    val testText = lineText.substring(0, i)
                    val testWidth = paint.measureText(testText) + reservedWidth
                    if (testWidth <= availableWidth) {
                        end = i
                        break
                    }
                }

                // The visible text is every line before the last kept line, the shortened last
                // line and the ellipsis.
                val displayText = if (end <= 0) "" else lineText.substring(0, end)
                val displayTextStart = fullText.substring(0, lineStart)
                val displayFullText = displayTextStart + displayText + ellipsizeText

                val builder = SpannableStringBuilder().apply {
                    append(displayFullText)
                    setSpan(CollapsedContentSpan(this@ExpandTextView), 0, displayFullText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    applyCachedSpans(this, displayTextStart.length + displayText.length)
                }

                when {
                    expandIcon != null -> {
                        val start = builder.length
                        builder.append(" ")
                        val end = builder.length
                        val previewImage = ZoomedImageSpan(expandIcon!!)
                        builder.setSpan(previewImage, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        // Posted so icon bounds can be computed after the new layout exists.
                        post(ExpandTextRunnable(this, start, lineIndex, 0))
                        builder.setSpan(ExpandTextClickableSpan(this, 0), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    else -> {
                        builder.append(" $expandText")
                        // The one-character offset skips the leading space so only the expand text
                        // is colored and clickable.
                        builder.setSpan(ForegroundColorSpan(actionColor), displayFullText.length + 1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        builder.setSpan(ExpandTextSpan(this), displayFullText.length + 1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }

                text = builder
                movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            expandCallback?.onContentFits()
            setTextExpanded(availableWidth)
        }

        // Height comes from the layout of the rewritten text so that appended controls are
        // included.
        val layout2 = getLayout() ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val desiredHeight = layout2.height + paddingTop + paddingBottom
        setMeasuredDimension(measuredWidth, desiredHeight)
    }

    /**
     * This method handles touch events for the TextView, specifically checking if the user
     * touched the expand or collapse icons (clickable areas). If so, it toggles the expanded
     * state and notifies the expand/collapse click listener.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = x
                touchDownY = y
                clickPending = true

                // Consuming the down event inside an icon keeps the rest of the gesture for this
                // view.
                if (!expandBounds.isEmpty && expandBounds.contains(x.toInt(), y.toInt())) {
                    return true
                }
                if (!collapseBounds.isEmpty && collapseBounds.contains(x.toInt(), y.toInt())) {
                    return true
                }
            }

            // If the user lifts their finger (ACTION_UP) and a click was pending, check if the user
            // touched the expand or collapse icon. Depending on the action, toggle the expanded state.
            MotionEvent.ACTION_UP -> {
                // A toggle needs the finger to go down and up inside the same icon bounds without
                // moving past the slop.
                if (clickPending) {
                    when {
                        !expandBounds.isEmpty && expandBounds.contains(x.toInt(), y.toInt()) -> {
                            changeExpandClickListener?.onChangeExpandClick()
                            setChanged(true)
                            requestLayout()
                            return true
                        }

                        !collapseBounds.isEmpty && collapseBounds.contains(x.toInt(), y.toInt()) -> {
                            changeExpandClickListener?.onChangeExpandClick()
                            setChanged(false)
                            requestLayout()
                            return true
                        }
                    }
                }
                // A lift outside both icons falls through to normal TextView handling, such as
                // link spans.
                clickPending = false
            }

            // If the user moves their finger slightly (ACTION_MOVE), cancel the pending click if the
            // movement exceeds the touch slop.
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(x - touchDownX)
                val dy = abs(y - touchDownY)
                // Moving farther than the system touch slop on either axis turns the gesture into
                // a scroll.
                if (dx > touchSlop || dy > touchSlop) clickPending = false
            }

            MotionEvent.ACTION_CANCEL -> clickPending = false
        }

        return super.onTouchEvent(event)
    }

    /**
     * Handle expand/collapse state change
     */
    fun setChanged(newExpandedState: Boolean) {
        // Both branches clear the icon bounds so stale areas cannot be hit before the next layout
        // sets them.
        when (newExpandedState) {
            true -> {
                isExpanded = true
                expandBounds.setEmpty()
                collapseBounds.setEmpty()
                requestLayout()
            }

            else -> {
                isExpanded = false
                expandBounds.setEmpty()
                collapseBounds.setEmpty()
                requestLayout()
            }
        }
    }

    /**
     * Sets the collapse icon
     */
    fun setCollapseIcon(collapseIcon: Drawable) {
        this.collapseIcon = collapseIcon.toBitmapDrawable(iconSize, iconSize)
        requestLayout()
    }

    /**
     * Set default expanded state
     */
    fun setDefaultExpanded(defaultExpanded: Boolean) {
        if (this.defaultExpanded != defaultExpanded) {
            this.defaultExpanded = defaultExpanded
            // Changing the default also resets the current state.
            isExpanded = defaultExpanded
            requestLayout()
        }
    }

    /**
     * Sets the ellipsize text (like "...") to show when text is collapsed
     */
    fun setEllipsizeText(ellipsizeText: String) {
        this.ellipsizeText = ellipsizeText
        requestLayout()
    }

    /**
     * Sets the expand icon
     */
    fun setExpandIcon(expandIcon: Drawable) {
        this.expandIcon = expandIcon.toBitmapDrawable(iconSize, iconSize)
        requestLayout()
    }

    /**
     * Set the click padding for icons
     */
    fun setIconClickPadding(iconClickPadding: Float) {
        this.iconClickPadding = dpToPx(iconClickPadding)
        // Padding mode and scale mode exclude each other; the most recent setter decides.
        useIconClickPadding = true
        requestLayout()
    }

    /**
     * Sets the icon click scale
     */
    fun setIconClickScale(iconClickScale: Float) {
        this.iconClickScale = iconClickScale
        // Switches hit areas to be sized by the scale factor instead of fixed padding.
        useIconClickPadding = false
        requestLayout()
    }

    /**
     * Sets the maximum number of lines for the collapsed state
     */
    fun setMaxLineCount(maxLines: Int) {
        // Applies to the collapsed state and to deciding whether a collapse control appears.
        this.maxLines = maxLines
        requestLayout()
    }

    /**
     * Sets the click listener for the expand/collapse action
     */
    fun setOnChangeExpandClickListener(changeExpandClickListener: OnChangeExpandClickListener?) {
        this.changeExpandClickListener = changeExpandClickListener
    }

    /**
     * Sets the content click listener
     */
    fun setOnContentClickListener(contentClickListener: OnContentClickListener?) {
        this.contentClickListener = contentClickListener
    }

    /**
     * Sets the callback listener for expand state change
     */
    fun setOnExpandCallbackListener(expandCallback: OnExpandCallbackListener?) {
        this.expandCallback = expandCallback
    }

    /**
     * Sets whether to show the collapse button
     */
    fun setShowCollapseBtn(showCollapseBtn: Boolean) {
        if (showCollapseButton != showCollapseBtn) {
            showCollapseButton = showCollapseBtn
            requestLayout()
        }
    }

    /**
     * Sets the text together with its expanded state, keeping a state the user chose earlier
     * instead of going back to the default.
     */
    fun setTextAndState(text: String, expanded: Boolean) {
        cachedSpans = emptyList()
        this.fullText = text
        isExpanded = expanded
        expandBounds.setEmpty()
        collapseBounds.setEmpty()
        requestLayout()
    }

    /**
     * Sets the text of the TextView.
     */
    fun setText(text: String) {
        // New text always starts in the default expanded state, discarding any user toggle.
        cachedSpans = emptyList()
        this.fullText = text
        isExpanded = defaultExpanded
        expandBounds.setEmpty()
        collapseBounds.setEmpty()
        requestLayout()
    }

    /**
     * Converts DP to PX.
     */
    private fun applyCachedSpans(builder: SpannableStringBuilder, shownLength: Int) {
        for ((span, range) in cachedSpans) {
            if (range.last < shownLength) {
                builder.setSpan(span, range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun dpToPx(value: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 4 dp at density 2.625 gives 10.5 plus 0.5, so
        // 11.
        return (value * scale + 0.5f).toInt()
    }

    /**
     * convert any drawable into a BitmapDrawable with the given width/height.
     */
    fun Drawable.toBitmapDrawable(widthPx: Int, heightPx: Int): BitmapDrawable {
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The drawable is stretched to fill the bitmap before drawing.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return BitmapDrawable(resources, bitmap).apply {
            setBounds(0, 0, widthPx, heightPx)
        }
    }

    /** The whole text while expanded: a tap is a tap on the content. */
    class ExpandedContentSpan(private val view: ExpandTextView) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            view.contentClickListener?.onContentClick()
        }
    }

    /** The shortened text while collapsed: a tap is a tap on the content. */
    class CollapsedContentSpan(private val view: ExpandTextView) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            view.contentClickListener?.onContentClick()
        }
    }

    /** The expand text after the ellipsis: a tap expands the view. */
    class ExpandTextSpan(private val view: ExpandTextView) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            view.clickHandled = true
            view.changeExpandClickListener?.onChangeExpandClick()
            view.setChanged(true)
        }
    }

    /** The collapse text on the last line of the expanded text: a tap collapses the view. */
    class CollapseTextSpan(private val view: ExpandTextView) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            view.clickHandled = true
            view.changeExpandClickListener?.onChangeExpandClick()
            view.setChanged(false)
        }
    }

    /**
     * Click listener for expand/collapse action
     */
    interface OnChangeExpandClickListener {
        fun onChangeExpandClick()
    }

    /**
     * Click listener for content
     */
    interface OnContentClickListener {
        fun onContentClick()
    }

    /**
     * Callback listener for expand state changes
     */
    interface OnExpandCallbackListener {
        fun onExpanded()
        fun onCollapsed()
        fun onContentFits()
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
