/*
 * Text-input dialog configured only through its arguments Bundle. show() packs the title, default
 * text, hint, length limit and the line and edit flags, stores the listener and shows the
 * fragment. onViewCreated reads these values back to fill the views, add length and single-line
 * filters and choose between confirm mode and read-only mode. The Bundle keys must match on both
 * sides, including the spelling "enableNExtLine".
 */
package com.telvilia.appbaseui.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import app.chat.binding.ItemInputBinding
import dialogs.EditLimitWatcher
import filters.MaxLinesFilter
import keyboard.KeyboardUtils
import app.log.LogUtil
import app.view.setOnSafeClickListener

class MultiEditTextDialog : BaseDialogFragment<ItemInputBinding>() {

    /**
     * Kept in a field rather than in arguments, so a fragment recreated by the system has a null
     * listener and confirm then calls nothing.
     */
    var listener: OnClickListener? = null

    interface OnClickListener {
        fun onConfirm(text: String?)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemInputBinding {
        return ItemInputBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Without arguments the views are not set up, but the keyboard is still shown further
            // down.
            val arg = arguments ?: return@apply
            actionText.text = arg.getString("title")
            inputField.hint = arg.getString("hint")

            val defaultContent = arg.getString("default")
            inputField.setText(defaultContent)
            defaultContent?.run {
                try {
                    // Places the cursor after the default text; any failure is only logged.
                    inputField.setSelection(defaultContent.length)
                } catch (e: Exception) {
                    LogUtil.logError("MultiEditTextDialog", "set Selection error: $e")
                }
            }
            // getInt returns 0 when the key is absent, and 0 means no length filter and no counter
            // text.
            val editLimit = arg.getInt("editLimit")
            if (editLimit != 0) {
                inputField.filters = arrayOf(InputFilter.LengthFilter(editLimit))
                // The counter starts from the default text's length, for example "5/20" for five
                // characters with a limit of 20; the filter is added after setText, so it does not
                // shorten the default text.
                hintText.text = "${defaultContent?.length ?: 0}/$editLimit"
            }
            inputField.addTextChangedListener(EditLimitWatcher(this, editLimit))
            // Defaults to true; only false appends MaxLinesFilter(1), which keeps any length
            // filter already set.
            if (arg.getBoolean("enableNExtLine", true).not()) {
                val filters = inputField.filters ?: emptyArray()
                val newFilters = ArrayList<InputFilter>(filters.size + 1).apply {
                    addAll(filters)
                    add(MaxLinesFilter(1))
                }.toTypedArray()
                inputField.filters = newFilters
            }
            // Defaults to false when the key is absent, but show() always writes it, with true as
            // its default.
            val enableEdit = arg.getBoolean("enableEdit", false)
            if (enableEdit) {
                valueText.setOnSafeClickListener { listener?.onConfirm(inputField.text.toString()); dismiss() }
            } else {
                valueText.setOnSafeClickListener { dismiss() }
                // Read-only mode: the field cannot take focus and the counter and label are
                // hidden.
                inputField.isFocusable = false
                inputField.isClickable = false
                inputField.isCursorVisible = false
                hintText.visibility = View.GONE
                labelText.visibility = View.GONE
            }
        }
        // If binding is null this returns early, skipping both the keyboard and the label click.
        KeyboardUtils.showKeyboard(binding?.inputField ?: return)
        // In read-only mode the label is GONE, so this click cannot fire.
        binding?.labelText?.setOnSafeClickListener { dismiss() }
    }

    fun show(
        fragmentManager: FragmentManager,
        title: String?,
        defaultText: String?,
        hint: String?,
        listener: OnClickListener?,
        editLimit: Int?,
        enableNExtLine: Boolean = true,
        enableEdit: Boolean = true
    ) {
        // Showing after the state is saved would make FragmentManager throw, so the call returns
        // with only a warning.
        if (fragmentManager.isStateSaved) {
            LogUtil.warn("MultiEditTextDialog", "fragmentManager.isStateSaved is true")
            return
        }
        val arg = Bundle()
        arg.putString("title", title)
        arg.putString("default", defaultText)
        arg.putString("hint", hint)
        // A null editLimit throws here; pass 0 for no limit.
        arg.putInt("editLimit", editLimit!!)
        arg.putBoolean("enableNExtLine", enableNExtLine)
        arg.putBoolean("enableEdit", enableEdit)
        // Set before showing so that onViewCreated can read the values back.
        arguments = arg
        this.listener = listener
        show(fragmentManager, null)
    }
}
