package com.telvilia.widget.baseui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A screen whose view comes from a view binding it inflates itself.
 */
interface ViewBindingInterface<T : ViewBinding> {
    fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
}
