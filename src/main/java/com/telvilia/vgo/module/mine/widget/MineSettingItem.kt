/*
 * Setting row view that inflates its binding layout into itself and applies the styled label, icon
 * and icon-alpha attributes once, at construction. Afterwards callers reach the inner views
 * through the getters or adjust the indicator and content text directly. A click listener set on
 * the item is attached to the binding root, wrapped in SafeClickListener.
 */
package com.telvilia.vgo.module.mine.widget

import com.telvilia.vgo.R

import databinding.LayoutMineSettingItemBinding

import app.ui.util.SafeClickListener

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 自定义View：设置项
 */
class MineSettingItem(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Zero serves two purposes: it marks a missing resource id and, in setIndicator, means
         * keep the current size.
         */
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    val binding = LayoutMineSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // With both defaults at zero, values come only from the tag's attributes and any style set
        // on it.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineSettingItem, DEFAULT_VALUE, DEFAULT_VALUE)
        typedArray.apply {
            // The label may be a resource reference or literal text; the resource id wins, and if
            // neither is given, the layout's own text stays.
            val labelResId = getResourceId(R.styleable.MineSettingItem_setting_label, DEFAULT_VALUE)
            val labelText = getText(R.styleable.MineSettingItem_setting_label)
            if (labelResId != DEFAULT_VALUE) {
                binding.tvLabel.setText(labelResId)
            } else if (!TextUtils.isEmpty(labelText)) {
                binding.tvLabel.text = labelText
            }

            val iconResId = getResourceId(R.styleable.MineSettingItem_setting_icon, DEFAULT_VALUE)
            if (iconResId != DEFAULT_VALUE) {
                binding.ivIcon.setImageResource(iconResId)
            }

            // The alpha is applied only when the attribute is present, so otherwise the layout's
            // alpha is kept.
            if (hasValue(R.styleable.MineSettingItem_setting_icon_alpha)) {
                val alpha = getFloat(R.styleable.MineSettingItem_setting_icon_alpha, 1.0f)
                binding.ivIcon.alpha = alpha
            }
        }
        typedArray.recycle()
    }

    fun getContentTv(): TextView {
        return binding.tvContent
    }

    fun getIvIcon(): ImageView {
        return binding.ivIcon
    }

    fun getMarqueeTv(): TextView {
        return binding.marqueeTv
    }

    /**
     * Visibility always follows show; a nonzero length also makes the indicator a square of that
     * many pixels.
     */
    fun setIndicator(length: Int, show: Boolean) {
        if (show) {
            binding.indicator.visibility = VISIBLE
        } else {
            binding.indicator.visibility = GONE
        }
        if (length != DEFAULT_VALUE) {
            binding.indicator.layoutParams = binding.indicator.layoutParams.apply {
                width = length
                height = length
            }
        }
    }

    fun setContentText(text: String) {
        binding.tvContent.text = text
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks on the root are forwarded to the listener with this item as the source view.
        binding.root.setOnClickListener(if (listener == null) null else SafeClickListener { listener.onClick(this) })
    }
}
