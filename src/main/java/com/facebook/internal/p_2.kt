package com.facebook.internal

/** A deferred task of the Facebook SDK's internals (scrambled name); [g] runs one. */
fun interface p_2 {
    fun run()

    companion object {
        @JvmStatic
        fun g(task: p_2) {
            task.run()
        }
    }
}
