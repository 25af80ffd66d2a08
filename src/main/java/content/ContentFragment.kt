package content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * A page of text content. Its view model keeps the loaded contents and the position shown; the
 * content of a position is resolved through the view model and shown with [applyResult].
 * ChatActivityMethodReference kind 1 shows the current position's content again.
 */
class ContentFragment : Fragment() {

    class PageViewModel : ViewModel() {
        /** The contents, one per position, as loaded. */
        val contents = mutableListOf<CharSequence>()

        /** The position shown. */
        var current: Int = 0

        /** The content at [position], or null when none is loaded there. */
        fun resolve(position: Int): CharSequence? = contents.getOrNull(position)
    }

    val pageViewModel: PageViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyResult(pageViewModel.resolve(pageViewModel.current))
    }

    /** Shows [content]; nothing happens before the view exists. */
    fun applyResult(content: CharSequence?) {
        (view as TextView?)?.text = content
    }
}
