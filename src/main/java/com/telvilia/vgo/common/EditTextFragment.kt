package com.telvilia.vgo.common

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.binding2.FragmentEditTextBinding
import app.music.ClickDispatcher
import app.user.info.EditUserFieldPresenter

/**
 * The one-field text editor. Its arguments hold the title ("edit_fragment_title"), the current
 * text ("edit_fragment_text") and the length limit ("edit_fragment_max_number", 0 for none); it
 * shows the text with a count of the characters used. The save button runs ClickDispatcher kind
 * 23, which sends the text through [presenter].
 */
class EditTextFragment : Fragment(), BasePresenter.PresenterView {

    /** Set by the hosting activity before the view is created. */
    var presenter: EditUserFieldPresenter? = null

    /** Set between onCreateView and onDestroyView. */
    var binding: FragmentEditTextBinding? = null

    override val fragment: Fragment
        get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentEditTextBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        val args = arguments
        val maxNumber = args?.getInt("edit_fragment_max_number", 0) ?: 0
        viewBinding.tvTitle.text = args?.getCharSequence("edit_fragment_title")
        if (maxNumber > 0) {
            viewBinding.editText.filters = arrayOf(InputFilter.LengthFilter(maxNumber))
        }
        // After a recreation the edit text restores the user's own text.
        if (savedInstanceState == null) {
            viewBinding.editText.setText(args?.getCharSequence("edit_fragment_text"))
            viewBinding.editText.setSelection(viewBinding.editText.text.length)
        }
        viewBinding.editText.doAfterTextChanged { updateCount(maxNumber) }
        updateCount(maxNumber)
        viewBinding.tvSave.setOnClickListener(ClickDispatcher(23, this))
        presenter?.attachView(this)
    }

    private fun updateCount(maxNumber: Int) {
        val viewBinding = binding ?: return
        val length = viewBinding.editText.text.length
        viewBinding.tvCount.text = if (maxNumber > 0) "$length/$maxNumber" else length.toString()
    }

    override fun onDestroyView() {
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }
}
