package app.startup

import androidx.lifecycle.MutableLiveData

/** App-wide state that screens and MyApplication observe. */
object GlobalStateHolder {
    @JvmField
    val stateLiveData = MutableLiveData<Any?>()
}
