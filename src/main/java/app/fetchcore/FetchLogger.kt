package app.fetchcore

import app.log.LogUtil

/** The log of one Fetch namespace, under [tag]. */
class FetchLogger(private val tag: String) {

    fun log(message: String) {
        LogUtil.debug(tag, message)
    }

    fun info(message: String) {
        LogUtil.info(tag, message)
    }
}
