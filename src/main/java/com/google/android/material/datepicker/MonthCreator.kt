package com.google.android.material.datepicker

import android.os.Parcelable

/**
 * The date picker's Month is package-private in the material library; its creator and factory
 * are reached from this package for the app's merged creator.
 */
object MonthCreator {
    @JvmField
    val CREATOR: Parcelable.Creator<out Parcelable> = Month.CREATOR

    /** The month [month] (0-based) of [year]. */
    @JvmStatic
    fun create(year: Int, month: Int): Parcelable = Month.create(year, month)
}
