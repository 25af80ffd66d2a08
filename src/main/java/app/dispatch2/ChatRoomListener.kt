package app.dispatch2

import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.Utility
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Finds the path id under which a clicked view's predictions are kept. */
object ChatRoomListener {
    /**
     * The path id of [view] with its [text]: a SHA-256 of the text and the class names from the view
     * up to the root; null when it cannot be built.
     */
    @JvmStatic
    fun queryEvent(view: View, text: String): String? {
        val pathRoute = JSONObject()
        try {
            val path = JSONArray()
            var current: View? = view
            while (current != null) {
                path.put(current.javaClass.simpleName)
                current = ViewHierarchy.getParentOfView(current)
            }
            pathRoute.put("text", text)
            pathRoute.put("path", path)
        } catch (e: JSONException) {
            return null
        }
        return Utility.sha256hash(pathRoute.toString())
    }
}
