/*
 * Sets up a FrameLayout with a paint whose shader is a linear gradient, rebuilt on each resize to
 * run from the top-left corner to the centre. The colour and position arrays feed that gradient
 * pair by pair.
 */
package com.telvilia.widget.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

class ScanLightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // 主要的画笔和相关属性
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val gradientMatrix = Matrix()

    // 渐变的颜色集合
    val gradientColors = intArrayOf(
        0x00FFFFFF,            // 白
        0xFFFF00FF.toInt(),    // 紫
        0xFFFFD700.toInt(),    // 黄
        0xFF00FFFF.toInt(),    // 蓝
        0xFFFF00FF.toInt(),    // 紫
        0x00FFFFFF             // 白
    )


    // 对应颜色的位置
    val gradientPositions = floatArrayOf(
        0f,
        0.2f,
        0.5f,
        0.8f,
        0.9f,
        1f
    )

    init {
        setWillNotDraw(false)
        // SRC_ATOP keeps the destination's alpha, so anything drawn with this paint shows only
        // over pixels already there.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a 200×100 view the gradient ends at (100, 50). CLAMP extends the edge colours beyond
        // that point, and both edge colours have zero alpha.
        val radialGradient =LinearGradient(
            0f, 0f,
            w / 2f,
            h / 2f,
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )
        paint.shader = radialGradient
    }
}
