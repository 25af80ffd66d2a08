package observer

import androidx.lifecycle.Observer

/** A LiveData observer that hands every value it is told of to [callback]. */
class CallbackObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {

    /** The form some screens build; [marker] carries no meaning and is not kept. */
    constructor(callback: (Any?) -> Unit, marker: Char) : this(callback)

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
