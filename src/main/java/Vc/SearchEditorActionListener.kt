package Vc

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding2.FragmentFamilySearchBinding

/** The keyboard's search action on the family search input runs the same search as the search button. */
class SearchEditorActionListener(
    private val binding: FragmentFamilySearchBinding,
    private val fragment: FamilySearchFragment,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.performSearch()
        return true
    }
}
