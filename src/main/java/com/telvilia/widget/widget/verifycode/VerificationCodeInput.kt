/*
 * Builds a row of one-character EditText boxes from styled attributes, and links them through the
 * shared boxes list. Each box has its own BoxWatcher, which moves focus forward and checks for a
 * full code, and a key listener that steps back on delete. setCode writes text into the boxes, so
 * it fires the same watchers as typing.
 */
package com.telvilia.widget.widget.verifycode

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.telvilia.widget.R

/**
 * Row of one-digit boxes for a verification code. Typing moves to the next box, delete on an
 * empty box moves back; the listener hears every input and, once every box is filled, the whole
 * code. Disabling the view disables every box.
 */
open class VerificationCodeInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onComplete(content: String)

        fun onInput()
    }

    private val boxes = ArrayList<EditText>()
    private var listener: Listener? = null

    val firstEditText: EditText
        get() = boxes[0]

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput, defStyleAttr, 0)
        // The box count defaults to six, and any layout value below one becomes one, so boxes[0]
        // in firstEditText always exists.
        val count = typedArray.getInt(R.styleable.VerificationCodeInput_vci_box_count, 6).coerceAtLeast(1)
        val boxSize = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeInput_vci_box_size, (44 * density).toInt())
        val boxMargin = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeInput_vci_box_margin, (5 * density).toInt())
        typedArray.recycle()
        for (i in 0 until count) {
            val box = EditText(context)
            box.gravity = Gravity.CENTER
            box.inputType = InputType.TYPE_CLASS_NUMBER
            // This allows one character per box, so a code's length equals the box count only when
            // every box is filled.
            box.filters = arrayOf(InputFilter.LengthFilter(1))
            box.setPadding(0, 0, 0, 0)
            box.background = GradientDrawable().apply {
                cornerRadius = 6 * density
                setStroke((1 * density).toInt(), Color.LTGRAY)
            }
            box.addTextChangedListener(BoxWatcher(i))
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && box.text.isEmpty() && i > 0) {
                    val previous = boxes[i - 1]
                    previous.text.clear()
                    previous.requestFocus()
                    true
                } else {
                    false
                }
            }
            boxes.add(box)
            addView(box, LayoutParams(boxSize, boxSize).apply {
                leftMargin = boxMargin
                rightMargin = boxMargin
            })
        }
    }

    fun setOnInputListener(listener: Listener?) {
        this.listener = listener
    }

    /** Fills the boxes with [code], one digit a box, as if typed; the listener hears it as input. */
    fun setCode(code: String) {
        // All boxes are cleared first so no old digit counts toward completion. For "123456" in
        // six boxes, onInput fires six times and onComplete fires once, when the sixth box is set.
        for (box in boxes) box.text.clear()
        for (i in boxes.indices) {
            // Boxes past the end of code are left empty, and digits past the box count are
            // ignored.
            boxes[i].setText(code.getOrNull(i)?.toString() ?: "")
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (box in boxes) box.isEnabled = enabled
    }

    private inner class BoxWatcher(private val index: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Text that became empty returns here, so clearing a box moves no focus and calls no
            // listener.
            if (s.isNullOrEmpty()) return
            listener?.onInput()
            if (index < boxes.size - 1) {
                boxes[index + 1].requestFocus()
            }
            // For example, six boxes with one still empty join to five characters, so there is no
            // completion.
            val code = boxes.joinToString("") { it.text.toString() }
            if (code.length == boxes.size) {
                listener?.onComplete(code)
            }
        }
    }
}
