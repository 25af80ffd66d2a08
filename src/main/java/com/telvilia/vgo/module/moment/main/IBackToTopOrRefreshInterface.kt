/*
 * Declares a single callback for going back to the top or refreshing.
 */
package com.telvilia.vgo.module.moment.main

interface IBackToTopOrRefreshInterface {
    fun backToTopOrRefresh()
}
