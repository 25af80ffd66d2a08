/*
 * Hosts the wheel: it inflates a shadow, border, pointer image and DiskLayout, and routes the
 * disk's running callbacks back here through WheelRunningListener. Each pointer state shows a
 * pointer image, and tapping the pointer selects the touch state. On attach it sends one delayed
 * tick message, carrying a growing index, to a WheelHandler on the creating thread's looper. On
 * detach it drops all pending messages. resetData returns the disk to angle 0 and notifies the
 * WheelStateListener.
 */
package com.valvoza.component.wheelfortune

import com.telvilia.vgo.R
import app.wheel.WheelHandler
import app.wheel.ItemData
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import java.lang.ref.WeakReference

/**
 * 幸运轮盘主View
 * 包含三部分:转盘(DiskLayout),指针(ImageView),状态管理(WheelHandler)
 */
class WheelFortuneView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    internal val shadowView: View?
    internal val borderView: View?
    private val pointerImage: ImageView?
    val diskLayout: DiskLayout?
    private val handler = WheelHandler(Looper.myLooper()!!)

    private var tickCount = 0
    internal var pointerState = 0
    internal var stateListener: WheelStateListener? = null

    init {
        // The handler holds this view only weakly, so queued messages do not keep it reachable.
        handler.viewRef = WeakReference(this)
        inflate(context, R.layout.layout_wheel_fortune, this)

        shadowView = findViewById(R.id.wheelShadowV)
        borderView = findViewById(R.id.wheelBorderV)
        pointerImage = findViewById(R.id.wheelPointerImg)
        pointerImage?.setOnClickListener { updatePointer(POINTER_TOUCH) }

        diskLayout = findViewById(R.id.wheelDisk)
        diskLayout?.setListener(WheelRunningListener(this))
    }

    private fun setPointerAction(state: Int) {
        // Any value is stored, but only the four known states change the image; LIFTED and IDLE
        // show the same drawable.
        pointerState = state
        when (state) {
            POINTER_TOUCH -> {
                pointerImage?.setImageResource(R.drawable.ic_wheel_fortune_pointer_touch)
            }

            POINTER_CLICK -> {
                pointerImage?.setImageResource(2131232869)
            }

            POINTER_LIFTED -> {
                pointerImage?.setImageResource(R.drawable.ic_wheel_fortune_pointer_idle)
            }

            POINTER_IDLE -> {
                pointerImage?.setImageResource(R.drawable.ic_wheel_fortune_pointer_idle)
            }
        }
    }

    fun updatePointer(state: Int) {
        setPointerAction(state)
    }

    /**
     * 开启tick调度,延迟发送MSG_TICK_CYCLE消息
     */
    fun scheduleNextTick() {
        val msg = Message.obtain(handler, MSG_TICK_CYCLE)
        val bundle = Bundle()
        // Post-increment: the first tick carries index 0, the next one 1.
        bundle.putInt("index", tickCount++)
        msg.data = bundle
        handler.sendMessageDelayed(msg, TICK_DURATION.toLong())

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleNextTick()
    }

    override fun onDetachedFromWindow() {
        // A null token removes every pending callback and message, including queued ticks.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // 按最小边展开，保证是正方形
        val measureSpec = if (widthSize < heightSize) widthMeasureSpec else heightMeasureSpec
        super.onMeasure(measureSpec, measureSpec)
    }

    fun setData(data: List<ItemData>) {
        // DiskLayout ignores this while a spin is running.
        diskLayout?.setData(data)
        if (stateListener != null) {
            diskLayout?.getDataSize()
        }
    }

    /** Puts the wheel back at its start angle with the pointer idle, and tells the listener. */
    fun resetData() {
        diskLayout?.let {
            // Angle 0 puts the first item back at its start position once layout runs.
            it.f = 0f
            it.requestLayout()
        }
        updatePointer(POINTER_IDLE)
        stateListener?.onSpinReset()
    }

    fun setListener(listener: WheelStateListener) {
        stateListener = listener
    }

    companion object {
        const val POINTER_TOUCH = 1
        const val POINTER_CLICK = 2
        const val POINTER_LIFTED = 3
        const val POINTER_IDLE = 4

        private const val MSG_TICK_CYCLE = 257
        /**
         * Delay in milliseconds before a queued tick is delivered.
         */
        private const val TICK_DURATION = 600
    }

    /**
     * 状态监听器
     */
    interface WheelStateListener {
        fun onSpinStart()
        /**
         * endIndex is the item's position in the data list and size is the list length.
         */
        fun onSpinEnd(endItem: ItemData, endIndex: Int, size: Int)

        fun onSpinReset()
    }
}
