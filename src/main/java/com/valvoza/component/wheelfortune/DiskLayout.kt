/*
 * Places item views around a circular tray and spins them to a chosen user. setData rebuilds the
 * children, with the tray first and then one inflated avatar view per item, and splits 360 degrees
 * into equal slices. onLayout puts each non-tray child on a circle, shifted by currentAngle.
 * rotateToUser drives currentAngle with a decelerating ValueAnimator that requests layout on every
 * frame, and DiskAnimatorListener toggles running and reports the result.
 */
package com.valvoza.component.wheelfortune

import com.telvilia.vgo.R
import random.RandomProvider
import app.wheel.ItemData
import app.log.LogUtil
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.telvilia.widget.widget.view.VImageView
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * 转盘View
 */
class DiskLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // 只有一个数据时的起始角度
    private val startAngle = 90f

    // 多个数据时的起始角度
    private val endAngle = -90f
    private val fullCircle = 360f

    // 每片的度数
    private var sliceAngle = 0f
    internal val dataList = ArrayList<ItemData>()
    /**
     * Set by rotateToUser and DiskAnimatorListener; while true, setData and new spins return
     * early.
     */
    internal var running = false
    private val tray = DiskTray(context, null)
    /**
     * Degrees added to every item's angle in onLayout; after a spin it can be far above 360, and
     * the next spin starts from it modulo 360.
     */
    private var currentAngle = 0f
    internal var listener: OnRunningListener? = null

    init {
        tray.alpha = 0.9f
    }

    /**
     * 设置转盘列表数据
     * @param data List<ItemData>
     */
    fun setData(data: List<ItemData>) {
        if (running) {
            // 动画中不允许修改数据源
            LogUtil.logError("WheelFortune", "Should avoid modify data list when anim running!")
            return
        }
        dataList.clear()
        dataList.addAll(data)
        // Four items give 90 degrees per slice; an empty list gives Infinity, because float
        // division by zero does not throw.
        sliceAngle = fullCircle / dataList.size
        // This also removes the tray, so it is re-added before the items and stays child 0,
        // beneath them.
        removeAllViews()
        attachTray()
        dataList.forEach {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_wheel_fortune_item, this, false)
            val flag = view.findViewById<ImageView>(R.id.wheelFlagImg)
            val gift = view.findViewById<TextView>(R.id.wheelGiftTv)
            // Flag and gift views are hidden, so each item shows only its avatar.
            flag.visibility = View.GONE
            gift.visibility = View.GONE
            val avatar = view.findViewById<VImageView>(R.id.wheelAvatarV)
            VImageView.loadImage(avatar, it.avatar)
            addView(view)
        }
        requestLayout()
    }

    fun getDataSize() = dataList.size

    private fun attachTray() {
        // Gives the tray the current item count before adding it at full size.
        tray.setData(dataList.size)
        addView(tray, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after XML inflation, before any setData, so the tray is present with a count of 0.
        attachTray()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // 按最小边展开，保证是正方形
        val measureSpec = if (widthSize < heightSize) widthMeasureSpec else heightMeasureSpec
        super.onMeasure(measureSpec, measureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val width = measuredWidth - paddingLeft - paddingRight
        val height = measuredHeight - paddingTop - paddingBottom
        // 半径系数，将转盘区域作为起点，然后根据角度计算偏移量
        val radiusRatio = 0.56f
        // 每片的半角度
        val halfAngle = sliceAngle * .5f
        // 半径
        val radius = measuredWidth * .5f * radiusRatio
        // 原点位置
        val cx = measuredWidth * .5f
        val cy = measuredHeight * .5f
        // 当只有一个数据时，rotate起点做平移
        val startAngle = if (dataList.size == 1) startAngle else endAngle
        // 只有一个数据时，旋转角度再减去180度
        val disAngle = if (dataList.size == 1) 180f else 0f
        // 起始角度减去一片的角度
        val offset = startAngle - sliceAngle
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is DiskTray) {
                continue
            }
            // 当前item在转盘中间的位置
            val itemAngle = currentAngle + sliceAngle * i + halfAngle
            val point = PointF()
            point.x = (cx + radius * cos((itemAngle + offset) * Math.PI / 180)).toFloat() // 因为是相对原点的距离 所以需要加上原点才是在整个布局里面的坐标
            point.y = (cy + radius * sin((itemAngle + offset) * Math.PI / 180)).toFloat()

            val halfWidth = child.measuredWidth * .5f
            val halfHeight = child.measuredHeight * .5f
            // Centres the child on the computed point at its measured size.
            child.layout((point.x - halfWidth).toInt(), (point.y - halfHeight).toInt(), (point.x + halfWidth).toInt(), (point.y + halfHeight).toInt())

            // 与offset一致，同样减去sliceAngle
            child.rotation = itemAngle - sliceAngle - disAngle
        }
    }

    fun rotateToUser(userId: Long, totalRolls: Long) {
        // A spin needs at least two items.
        if (dataList.isEmpty() || dataList.size == 1) {
            return
        }
        val index: Int
        val itemIndex = dataList.indexOfFirst { it.userId == userId }
        if (itemIndex == -1) {
            LogUtil.logError("WheelFortune", "can't find userId: $userId, listSize:${dataList.size}")
            return
        } else {
            index = itemIndex
        }

        val item = dataList.find { it.userId == userId } ?: return
        // A request made while a spin is running is dropped.
        if (dataList.isEmpty() || dataList.size == 1 || running) {
            return
        }
        running = true
        // 转圈圈所需要总平移角度
        val totalAngle = getRandomAngleForRotate() + (fullCircle - index * sliceAngle)
        val randomOffset = RandomProvider.shared.nextInt(1, sliceAngle.toInt())
        // With currentAngle 0 and randomOffset 30, the end is 2430 - 30 % 90 = 2400, so the stop
        // lands inside a slice rather than on its edge.
        val endAngle = totalAngle - (abs(currentAngle) + randomOffset) % sliceAngle
        // Starting from currentAngle modulo 360 keeps the start below one turn without changing
        // what is drawn.
        val animator = ValueAnimator.ofFloat(currentAngle % fullCircle, endAngle)
        animator.interpolator = DecelerateInterpolator()
        // totalRolls is used directly as the duration in milliseconds.
        animator.duration = totalRolls
        animator.addUpdateListener {
            // Each frame writes the angle and triggers onLayout, which moves and rotates the
            // children.
            currentAngle = it.animatedValue as Float
            requestLayout()
        }
        animator.addListener(DiskAnimatorListener(this, item, index))
        animator.start()
    }

    private fun getRandomAngleForRotate() =
        fullCircle * RandomProvider.shared.nextInt(6, 8)

    /** The wheel's angle, under the name the shared animator listener (MedalProgressUpdateListener kind 1) sets. */
    internal var f: Float
        get() = currentAngle
        set(value) {
            // Writing this does not redraw; the caller must request layout, as resetData does.
            currentAngle = value
        }

    /** The disk under the items, under the name that listener reads. */
    internal val a: DiskTray?
        get() = tray

    fun setListener(listener: OnRunningListener) {
        this.listener = listener
    }

    interface OnRunningListener {
        fun onStart()
        /**
         * end is the item's index in dataList and total is the list size when the spin ends.
         */
        fun onSpinEnd(endItem: ItemData, end: Int, total: Int)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
