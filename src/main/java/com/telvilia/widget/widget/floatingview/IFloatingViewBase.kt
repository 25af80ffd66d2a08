package com.telvilia.widget.widget.floatingview

import android.app.Activity
import android.widget.FrameLayout
import app.image.BaseActivity

/**
 * A view floating over every screen; it moves to whichever activity comes to the front.
 */
interface IFloatingViewBase {
    fun getActivity(): Activity?

    fun setLayoutParams(params: FrameLayout.LayoutParams)

    fun add()

    fun remove()

    fun getContainer(): FrameLayout?

    fun attachToActivity(activity: BaseActivity)

    fun detachFromActivity(activity: BaseActivity)
}
