package com.telvilia.appbaseui.pickdate.pickerview.listener

import java.util.Date

/**
 * Told the time a picker was confirmed with.
 */
interface OnTimeSelectListener {
    fun onTimeSelect(date: Date?)
}
