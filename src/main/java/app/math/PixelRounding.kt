package app.math

/** This pixel size rounded to the nearest whole pixel (the seat grid scales dimension sizes by 0.7). */
fun Float.roundToPx(): Int = (this + 0.5f).toInt()
