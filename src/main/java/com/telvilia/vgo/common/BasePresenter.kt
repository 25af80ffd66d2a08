package com.telvilia.vgo.common

import androidx.fragment.app.Fragment

/**
 * Base of the screen presenters. A presenter outlives neither its screen nor the view it drives:
 * [view] is set while the view exists (attachView/detachView), so work that finishes after the view
 * is gone finds null and does nothing.
 */
abstract class BasePresenter {

    /** A view a presenter drives, reached through the fragment that shows it. */
    interface PresenterView {
        val fragment: Fragment
    }

    /** Read from the coroutine that reports a request's result, so it is volatile. */
    @Volatile
    var view: PresenterView? = null
        private set

    fun attachView(view: PresenterView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }
}
