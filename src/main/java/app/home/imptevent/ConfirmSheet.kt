/*
 * Base for notice sheets built as a ConstraintLayout: the constructor inflates a binding chosen by
 * the subclass into the sheet itself. setNoticeContent points the close and detail views at one
 * onClosed callback, which dismiss also calls.
 */
package app.home.imptevent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex

abstract class ConfirmSheet(context: Context) : ConstraintLayout(context) {

    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    val TAG = this::class.java.simpleName
    val binding: ViewBinding
    var onClosed: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(this.context)
        // inflateBinding runs during this constructor, before subclass initializers, so an
        // override that reads subclass fields sees them unset.
        binding = inflateBinding(inflater, this)
    }

    abstract fun inflateBinding(inflater: LayoutInflater, root: ConfirmSheet): ViewBinding
    abstract val viewDetailButton: View?
    abstract val closeView: View?

    open fun setNoticeContent(noticeEvent: UserTellaRex) {
        // A null view gets no listener; onClosed is read at click time, so a listener set after
        // this call still fires.
        closeView?.setOnSafeClickListener {
            onClosed?.invoke()
        }
        viewDetailButton?.setOnSafeClickListener {
            onClosed?.invoke()
        }
    }

    /** Closes the sheet through the listener set with [setOnCloseListener]. */
    fun dismiss() {
        // Does nothing when no listener was set.
        onClosed?.invoke()
    }

    fun setOnCloseListener(onClosed: () -> Unit) {
        this.onClosed = onClosed
    }
}
