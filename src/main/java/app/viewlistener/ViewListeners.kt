package app.viewlistener

import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy

/** Reads the listeners already set on a view, so a wrapping listener can chain to them. */
object ViewListeners {
    /** The click listener currently set on [view], or null (the SDK's ViewHierarchy lookup). */
    @JvmStatic
    fun getClickListener(view: View): View.OnClickListener? = ViewHierarchy.getExistingOnClickListener(view)
}
