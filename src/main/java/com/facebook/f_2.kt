package com.facebook

/** A step of the Facebook SDK's set-up run later on the main thread (scrambled name). */
fun interface f_2 {
    fun a()
}
