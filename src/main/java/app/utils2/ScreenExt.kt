package app.utils2

import android.content.Context

/** Extension forms of the [ScreenUtils] display sizes, in pixels. */
fun Context.getScreenWidth(): Int = ScreenUtils.getScreenWidth(this)

fun Context.getScreenHeight(): Int = ScreenUtils.getScreenHeight(this)

fun Context.getStatusBarHeight(): Int = ScreenUtils.getStatusBarHeight(this)
