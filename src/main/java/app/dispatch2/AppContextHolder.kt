package app.dispatch2

import android.view.View
import android.widget.EditText
import com.facebook.appevents.codeless.internal.ViewHierarchy
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** View reads for click prediction (ViewClickListener): a clicked view's text and its description. */
object AppContextHolder {
    /** The text of [view]; when it has none, the texts of its descendants joined with spaces. */
    @JvmStatic
    fun getTextOfView(view: View): String {
        val text = ViewHierarchy.getTextOfView(view)
        if (text.isNotEmpty()) return text
        return getTextOfChildren(view).joinToString(" ")
    }

    private fun getTextOfChildren(view: View): List<String> {
        val texts = ArrayList<String>()
        for (child in ViewHierarchy.getChildrenOfView(view)) {
            val childText = ViewHierarchy.getTextOfView(child)
            if (childText.isNotEmpty()) texts.add(childText)
            texts.addAll(getTextOfChildren(child))
        }
        return texts
    }

    /**
     * The description of [view] and its descendants the prediction model reads: class name, class
     * type bitmask, text, hint and input type of each view, and "is_interacted" on [clickedView].
     */
    @JvmStatic
    fun getViewJson(view: View, clickedView: View): JSONObject {
        val json = JSONObject()
        try {
            if (view === clickedView) json.put("is_interacted", true)
            val text = ViewHierarchy.getTextOfView(view)
            val hint = ViewHierarchy.getHintOfView(view)
            json.put("classname", view.javaClass.simpleName)
            json.put("classtypebitmask", ViewHierarchy.getClassTypeBitmask(view))
            if (text.isNotEmpty()) json.put("text", text)
            if (hint.isNotEmpty()) json.put("hint", hint)
            if (view is EditText) json.put("inputtype", view.inputType)
            val children = JSONArray()
            for (child in ViewHierarchy.getChildrenOfView(view)) {
                children.put(getViewJson(child, clickedView))
            }
            json.put("childviews", children)
        } catch (e: JSONException) {
            // A part that cannot be written is left out; the rest of the description stays.
        }
        return json
    }
}
