package com.telvilia.vgo.module.visitors

/** The state of a load: running, done with its [Success.data], or failed with its [Error.result]. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    class Success<out T>(val data: T) : Resource<T>()

    class Error(val result: Any?) : Resource<Nothing>()
}
