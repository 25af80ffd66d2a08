package com.telvilia.utils.log

/** The app's log settings. */
object Log {
    /** A log configuration: [f] takes a level value, [E] tells whether the log is on. */
    interface Config {
        fun f(value: Int)

        fun E(): Boolean
    }
}
