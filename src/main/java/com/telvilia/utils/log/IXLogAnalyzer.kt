package com.telvilia.utils.log

/**
 * Told the text of every line LogUtil writes to xlog, so it can account for the log volume.
 */
interface IXLogAnalyzer {
    fun recordLogSize(msg: String)
}
