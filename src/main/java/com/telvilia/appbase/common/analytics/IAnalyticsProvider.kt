/*
 * Contract for an analytics backend: user properties, user id, screen name, tracked events and
 * resetting collected data.
 */
package com.telvilia.appbase.common.analytics

import app.ui.dispatch3.AnalyticsEvent

interface IAnalyticsProvider {
    fun setUserProperty(key: String, value: String)

    fun trackEvent(event: AnalyticsEvent)

    fun setScreenName(name: String)

    fun resetAnalyticsData()

    fun setUserId(userId: Long?)
}
