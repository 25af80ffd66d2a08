/*
 * Shows a tabbed contact screen: a pager backed by a tab adapter, linked to a tab layout, with an
 * optional starting page taken from the intent. It also hooks the back button and page changes,
 * and shifts the top view up past the inset padding.
 */
package com.telvilia.vgo.module.contact

import app.home.PageChangeListener
import app.home.TabPagerAdapter

import app.binding.ActivityContactBinding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import app.image.BaseActivity
import app.util2.AppUtils as GlobalContext
import app.chatroom.ui.UiActionLambda
import app.security.MultiCallbackHandler

import com.google.android.material.tabs.TabLayoutMediator

import app.view.ViewUtils

class ContactActivity : BaseActivity() {

    lateinit var binding: ActivityContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root)
        // The adapter must be set before the mediator attaches and before the current item is
        // chosen, since neither works on a pager without an adapter.
        binding.viewPager.adapter = TabPagerAdapter(this, this)
        // Combining TabLayout with ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, MultiCallbackHandler(15)).attach()
        // Select if intent not null
        intent?.let {
            // A missing extra falls back to page 0; the jump is immediate, with no scroll
            // animation.
            val defaultIndex = it.getIntExtra("index", 0)
            binding.viewPager.setCurrentItem(defaultIndex, false)
        }
        ViewUtils.setOnSafeClickListener(binding.ivBack, UiActionLambda(11, this))
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(18, this))
    }

    override fun applyPadding(root: View, paddingTop: Int, paddingBottom: Int) {
        super.applyPadding(root, paddingTop, paddingBottom)
        // Pulls the view up by the top padding plus 1dp: at 480 dpi, 480/160 + 0.5 = 3.5 truncates
        // to 3px, giving -paddingTop - 3.
        binding.vTop.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // 1dp converted to px
            topMargin = -paddingTop - (GlobalContext.appContext.resources.displayMetrics.densityDpi / 160f * 1 + 0.5f).toInt()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
