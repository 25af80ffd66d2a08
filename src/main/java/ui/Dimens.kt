package ui

import android.content.Context
import app.view.ViewUtils

/** This dimension resource in whole pixels for [context]. */
fun Int.getDimens(context: Context): Int = ViewUtils.getDimensionPixelSize(this, context)
