package com.telvilia.selmeria.module.room.component.selrilio.normalanim

import android.view.View
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView.AnimationHolder

/**
 * Detaches a finished gift icon from the animation view, so a pooled icon can be added again
 * (the launcher reuses a pooled view only once it is no longer a child). The view is taken when
 * the task is made, since the holder drops it once it is pooled.
 */
internal class RecycleHolderTask(
    private val container: GiftAnimationView,
    holder: AnimationHolder,
) : Runnable {
    private val view: View? = holder.view

    override fun run() {
        view?.let { container.removeView(it) }
    }
}
