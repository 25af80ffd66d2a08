package app.webcache

import android.net.Uri

/**
 * Follows the parameters a web page passes to the app (`vgo://passParam?...`) and keeps whether the
 * page wants the native back button shown. A page that passes no such parameter leaves the last
 * state as it was; until a page says otherwise the button shows.
 */
class BackButtonObserver {

    /** What the page last asked for. */
    class State(private val backVisible: Boolean) {
        fun isBackVisible(): Boolean = backVisible
    }

    private var state: State? = State(true)

    fun onUriChanged(uri: Uri) {
        val value = uri.getQueryParameter(PARAM_SHOW_BACK) ?: return
        state = State(value == "1" || value.equals("true", ignoreCase = true))
    }

    fun currentState(): State? = state

    companion object {
        const val PARAM_SHOW_BACK = "showBack"
    }
}
