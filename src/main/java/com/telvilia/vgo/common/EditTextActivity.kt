package com.telvilia.vgo.common

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.image.BaseActivity
import com.telvilia.vgo.R

/**
 * A one-field text editor screen. It reads its title ("edit_fragment_title"), the current text
 * ("edit_fragment_text") and the length limit ("edit_fragment_max_number") from the intent, shows
 * the text with a count of the characters used, and hands the edited text to [onSave].
 */
abstract class EditTextActivity : BaseActivity() {

    lateinit var editText: EditText
    lateinit var countView: TextView
    lateinit var saveButton: Button

    /** The length limit from the intent; 0 means no limit. */
    var maxNumber = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maxNumber = intent.getIntExtra("edit_fragment_max_number", 0)
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val titleView = TextView(this).apply {
            text = intent.getCharSequenceExtra("edit_fragment_title")
            textSize = 18f
        }
        editText = EditText(this).apply {
            setText(intent.getCharSequenceExtra("edit_fragment_text"))
            if (maxNumber > 0) {
                filters = arrayOf(InputFilter.LengthFilter(maxNumber))
            }
            setSelection(text.length)
        }
        countView = TextView(this).apply { gravity = Gravity.END }
        saveButton = Button(this).apply {
            setText(R.string.save)
            setOnClickListener { onSave(editText.text.toString().trim()) }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCount()
            }
        })
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(titleView, LinearLayout.LayoutParams(match, wrap))
        root.addView(editText, LinearLayout.LayoutParams(match, wrap))
        root.addView(countView, LinearLayout.LayoutParams(match, wrap))
        root.addView(saveButton, LinearLayout.LayoutParams(match, wrap))
        setContentView(root)
        updateCount()
    }

    private fun updateCount() {
        val length = editText.text.length
        countView.text = if (maxNumber > 0) "$length/$maxNumber" else length.toString()
    }

    /** Called with the trimmed text when the user taps save. */
    abstract fun onSave(text: String)

    companion object {
        /** The edit mode the field editors open in: a single-line text edit. */
        const val editMode = 0
    }
}
