/*
 * Ties a spin animator to a DiskLayout: it sets the layout's running flag on start, clears it on
 * end or cancel, and passes the end item, index and data size to the layout's listener when the
 * animation ends.
 */
package com.valvoza.component.wheelfortune

import app.wheel.ItemData
import android.animation.Animator

class DiskAnimatorListener(private val diskLayout: DiskLayout, private val endItem: ItemData, private val endIndex: Int) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        diskLayout.running = true
        diskLayout.listener?.onStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        diskLayout.running = false
        diskLayout.listener?.onSpinEnd(endItem, endIndex, diskLayout.getDataSize())
    }

    /**
     * Animator.cancel also calls onAnimationEnd afterwards, so a cancelled spin still reports
     * onSpinEnd; this method only clears the flag.
     */
    override fun onAnimationCancel(animation: Animator) {
        diskLayout.running = false
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
