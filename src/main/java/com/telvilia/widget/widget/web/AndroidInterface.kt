package com.telvilia.widget.widget.web

/**
 * Calls a page can make on the object installed under the JavaScript name "AndroidInterface".
 */
interface AndroidInterface {

    interface HandleBackPress {
        fun handleBackPress()
    }

    interface GetAppTheme {
        fun getAppTheme(): String?
    }
}
