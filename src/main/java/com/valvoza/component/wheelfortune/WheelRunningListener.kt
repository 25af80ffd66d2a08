/*
 * Adapts DiskLayout's running callbacks for a WheelFortuneView: a spin start sets the pointer to
 * idle, and a spin end goes to the view's state listener, if one is set.
 */
package com.valvoza.component.wheelfortune

import app.wheel.ItemData

/**
 * 转盘运行监听
 * @property wheelView WheelFortuneView
 */
class WheelRunningListener(private val wheelView: WheelFortuneView) : DiskLayout.OnRunningListener {

    override fun onStart() {
        wheelView.apply {
            updatePointer(WheelFortuneView.POINTER_IDLE)
        }
    }

    override fun onSpinEnd(endItem: ItemData, end: Int, total: Int) {
        wheelView.apply {
            // 动画结束回调
            stateListener?.onSpinEnd(endItem, end, total)
        }
    }
}
