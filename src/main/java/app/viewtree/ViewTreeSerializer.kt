package app.viewtree

import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy
import org.json.JSONObject

/** Serializes a view and its children (class, id, text, bounds, ...) to JSON for UI indexing. */
object ViewTreeSerializer {
    @JvmStatic
    fun toJson(view: View): JSONObject = ViewHierarchy.getDictionaryOfView(view)
}
